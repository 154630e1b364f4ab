/*
 * Uploads, downloads and deletes files on one fixed FTP server through a single shared FTPClient,
 * reporting each stage to a listener as a Chinese status string. Each public transfer opens a
 * fresh connection with openConnect, does its work and ends with closeConnect, so calls on one
 * instance must not overlap. Connection failures are rethrown by the upload methods but are only
 * reported by download and delete.
 */
package com.zenvomex.agent.util.ftp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * 类描 述：FTP文件的上传下载删除.
 */
public class FTP{

    private String              hostName = "203.0.113.10";

    private int                 serverPort = 12122;

	// 账号和密码不写在代码里，由设置 agent.ftp.user 和 agent.ftp.password 给出
	private String 				userName = System.getProperty("agent.ftp.user");

	private String 				password = System.getProperty("agent.ftp.password");

	private FTPClient 			ftpClient;
	/**
	 * 功 能：FtpUtil 构造器
	 */
	public FTP() {
		ftpClient = new FTPClient();
	}

	/**
	 * 功 能：上传文件
	 */
	public void uploadSingleFile(File singleFile, String remotePath, UploadProgressListener listener) throws IOException {
		uploadBeforeOperate(remotePath, listener);

		boolean flag;

		// 上传单个文件
		flag = uploadingSingle(singleFile, listener);

		if (flag) {
			listener.onUploadProgress("ftp文件上传成功", 0, singleFile);
		} else {
			listener.onUploadProgress("ftp文件上传失败", 0, singleFile);
		}

		uploadAfterOperate(listener);
	}

	/**
	 * 功 能：上传多个文件
	 *
	 */
	public void uploadMultiFile(LinkedList<File> fileList, String remotePath, UploadProgressListener listener) throws IOException {
		uploadBeforeOperate(remotePath, listener);

		boolean flag;

		// All files go to the same remote directory and each gets one status callback; a file that
		// fails is reported and the loop continues.
		for (File singleFile : fileList) {
			flag = uploadingSingle(singleFile, listener);
			if (flag) {
				listener.onUploadProgress("ftp文件上传成功", 0, singleFile);
			} else {
				listener.onUploadProgress("ftp文件上传失败", 0, singleFile);
			}
		}
		uploadAfterOperate(listener);
	}

	/**
	 * 功 能：上传文件
	 */
	private boolean uploadingSingle(File singleFile, UploadProgressListener listener)
			throws IOException {
		boolean flag;
		// 创建输入流
		InputStream inputStream = new BufferedInputStream(new FileInputStream(singleFile));

		ProgressInputStream progressInput = new ProgressInputStream(inputStream, listener, singleFile);

		// Files are stored under their simple name in the working directory set by
		// uploadBeforeOperate.
		try {
			// 上传文件
			flag = ftpClient.storeFile(singleFile.getName(), progressInput);
		} finally {
			// 关闭输入流
			inputStream.close();
		}

		return flag;
	}

	/**
	* 功 能：上传前操作
	 */
	private void uploadBeforeOperate(String remotePath, UploadProgressListener listener) throws IOException {
		// The listener hears of the failure before the exception reaches the caller, and no
		// directory setup is attempted.
		try {
			// 打开FTP服务
			openConnect();
			listener.onUploadProgress("ftp连接成功", 0, null);
		} catch (IOException e1) {
			e1.printStackTrace();
			listener.onUploadProgress("ftp连接失败", 0, null);
			throw e1;
		}

		// 设置传输模式
		ftpClient.setFileTransferMode(org.apache.commons.net.ftp.FTP.STREAM_TRANSFER_MODE);
		// 不存在则创建目录
		ftpClient.makeDirectory(remotePath);
		// 改变工作目录
		ftpClient.changeWorkingDirectory(remotePath);
	}

	/**
	 * 功 能：上传后操作
	 */
	private void uploadAfterOperate(UploadProgressListener listener) throws IOException {
		// 关闭FTP服务
		closeConnect();
		listener.onUploadProgress("ftp断开连接", 0, null);
	}

	/**
	 * 功 能：下载单个文件
	 * 
	 */
	public void downloadSingleFile(String remotePath, String localPath, String fileName, DownLoadProgressListener listener) throws Exception {
		try {
			// 打开FTP服务
			openConnect();
			listener.onDownLoadProgress("ftp连接成功", 0, null);
		} catch (IOException e1) {
			e1.printStackTrace();
			listener.onDownLoadProgress("ftp连接失败", 0, null);
			return;
		}
		// 先判断服务器文件是否存在
		FTPFile[] files = ftpClient.listFiles(remotePath);
		// listFiles on the path yields the file itself if it is present, and the size of its first
		// entry serves as the full length below.
		if (files.length == 0) {
			listener.onDownLoadProgress("ftp上文件不存在", 0, null);
			closeConnect();
			return;
		}

		//创建本地文件夹
		File mkFile = new File(localPath);
		if (!mkFile.exists()) {
			mkFile.mkdirs();
		}

		// This is plain concatenation, so localPath must end with a separator for the file to sit
		// inside the folder just created.
		localPath = localPath + fileName;
		// 接着判断下载的文件是否能断点下载
		long serverSize = files[0].getSize(); // 获取远程文件的长度
		File localFile = new File(localPath);
		long localSize = 0;
		if (localFile.exists()) {
			localSize = localFile.length(); // 如果本地文件存在，获取本地文件的长度
			// A local copy as long as the server file or longer is treated as finished or stale,
			// so it is deleted and the download restarts from zero.
			if (localSize >= serverSize) {
				File file = new File(localPath);
				file.delete();
				localSize = 0;
			}
		}
		
		// Progress is counted in percent steps: for 10000 bytes step is 100, so 2500 bytes gives
		// 25, which is reported because only multiples of 5 are sent; files under 100 bytes give
		// step 0 and no progress reports.
		long step = serverSize / 100;
		
		// 进度公式 currentSize / step 为百分数
		
		
		// 进行断点续传，并记录状态
		FileOutputStream out = new FileOutputStream(localFile, true);
		// The server resumes at localSize and the stream appends, so the local file grows from
		// where it stopped.
		ftpClient.setRestartOffset(localSize);
		
		InputStream in = ftpClient.retrieveFileStream(remotePath);
		if (in == null) {
			out.close();
			listener.onDownLoadProgress("ftp文件下载失败", 0, null);
			closeConnect();
			return;
		}
		byte[] bytes = new byte[1024];
		long temp = 0; // 过程进度百分比
		long currentSize = localSize; // 续传时从本地已有的长度算起
		int c;
		while ((c = in.read(bytes)) != -1) {
			out.write(bytes, 0, c);
			currentSize = currentSize + c;
			
			if (step > 0 && currentSize / step != temp) {
				temp = currentSize / step;
				if (temp % 5 == 0) {
					listener.onDownLoadProgress("ftp文件正在下载", temp, null);
				}
			}
		}
		out.flush();
		out.close();
		in.close();
		// completePendingCommand must follow closing the data stream to read the transfer's final
		// reply; false means the server did not confirm the transfer.
		boolean isDo = ftpClient.completePendingCommand();
		if (isDo) {
			listener.onDownLoadProgress("ftp文件下载成功", 0, new File(localPath));
		} else {
			listener.onDownLoadProgress("ftp文件下载失败", 0, null);
		}

		closeConnect();
		listener.onDownLoadProgress("ftp断开连接", 0, null);
	}

	/**
	 * 功 能：删除单个文件
	 */
	public void deleteSingleFile(String remotePath, DeleteFileProgressListener listener) throws Exception {
		try {
			// 打开FTP服务
			openConnect();
			listener.onDeleteProgress("ftp连接成功");
		} catch (IOException e1) {
			e1.printStackTrace();
			listener.onDeleteProgress("ftp连接失败");
			return;
		}

		FTPFile[] files = ftpClient.listFiles(remotePath);
		if (files.length == 0) {
			listener.onDeleteProgress("ftp上文件不存在");
			closeConnect();
			return;
		}

		boolean status = ftpClient.deleteFile(remotePath);
		if (status) {
			listener.onDeleteProgress("ftp文件删除成功");
		} else {
			listener.onDeleteProgress("ftp文件删除失败");
		}

		// 关闭FTP服务
		closeConnect();
		listener.onDeleteProgress("ftp断开连接");
	}

	/**
	 * 功 能：打开FTP服务.
	 */
	public void openConnect() throws IOException {
		int reply;

		// Set before connect so that the control connection uses UTF-8 for file names.
		ftpClient.setControlEncoding("UTF-8");
		// 连接FTP服务器
		ftpClient.connect(hostName, serverPort);
		reply = ftpClient.getReplyCode();
		// A non-2xx reply after connect or login closes the socket and throws, so callers never
		// proceed on a half-open session.
		if (!FTPReply.isPositiveCompletion(reply)) {
			ftpClient.disconnect();
			// 如果连接失败,那么今后的操作都没有必要了
			throw new IOException("connect fail: " + reply);
		}

		// 登录FTP服务器
		ftpClient.login(userName, password);
		// 看返回的值是不是230，如果是，表示登陆成功
		reply = ftpClient.getReplyCode();
		if (!FTPReply.isPositiveCompletion(reply)) {
			// 断开
			ftpClient.disconnect();
			// 如果登陆失败,那么今后的操作都没有必要了
			throw new IOException("connect fail: " + reply);
		}

		// 按服务器系统类型配置客户端
		FTPClientConfig conf = new FTPClientConfig(ftpClient.getSystemType()
				.split(" ")[0]);
		conf.setServerLanguageCode("zh");
		ftpClient.configure(conf);

		// 开通一个端口来传输数据
		ftpClient.enterLocalPassiveMode();

		// 以2进制的形式传输文件
		ftpClient.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
	}

	/**
	 * 功 能：关闭FTP服务.
	 */
	public void closeConnect() throws IOException {
		if (null != ftpClient) {
			// 登出FTP
			ftpClient.logout();
			// 断开连接
			ftpClient.disconnect();
		}
	}

	/**
	 * 类描 述：上传进度监听器
	 */
	public interface UploadProgressListener {

		/**
		 * FTP itself passes 0 for uploadSize and a null file for connection status messages.
		 */
		void onUploadProgress(String currentStep, long uploadSize, File file);
	}

	/**
	 * 类描 述：下载进度监听器
	 */
	public interface DownLoadProgressListener {

		/**
		 * downProcess carries the percent only for the in-progress message, and file is set only
		 * on success.
		 */
		void onDownLoadProgress(String currentStep, long downProcess, File file);
	}

	/**
	 * 类描 述：删除进度监听器
	 */
	public interface DeleteFileProgressListener {

		void onDeleteProgress(String currentStep);
	}
}
