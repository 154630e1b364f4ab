package com.zenvomex.agent.util.ftp;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FileTool {
	/**
	 * 上传文件至FTP服务器
	 * @param server
	 *            服务器地址
	 * @param port
	 *            端口号
	 * @param username
	 *            用户名
	 * @param password
	 *            密码
	 * @param remoteDir
	 *            服务器保存路径
	 * @param remoteName
	 *            服务器文件名称
	 * @param inputStream
	 *            文件数据流
	 * @return boolean 是否成功
	 */
	public static boolean uploadFile(String server, int port, String username, String password, String remoteDir, String remoteName, InputStream inputStream)
	{
		boolean result = false;
		FTPClient ftp = new FTPClient();
		try {
			int reply;
			ftp.connect(server, port);
			ftp.login(username, password);
			// Only the last reply is checked, so it covers the login, and through it the connect.
			reply = ftp.getReplyCode();
			if (!FTPReply.isPositiveCompletion(reply)) {
				ftp.disconnect();
				return result;
			}
			// If the directory change fails, storeFile is not attempted and false is returned.
			boolean stored = ftp.changeWorkingDirectory(remoteDir) && ftp.storeFile(remoteName, inputStream);
			// Once the store step is reached, the caller's stream is closed here whether or not
			// the store worked.
			inputStream.close();
			ftp.logout();
			result = stored;
		} catch (IOException e) {
			e.printStackTrace();
		}  finally {
			if (ftp.isConnected()) {
				try {
					// Errors on disconnect are swallowed, so the result already decided is still
					// returned.
					ftp.disconnect();
				} catch (IOException ioe) {}
			}
		}
		return result;
	}
}
