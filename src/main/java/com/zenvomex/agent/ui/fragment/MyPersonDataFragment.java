/*
 * Shows the personal data page and lets the user replace the avatar with a cropped camera photo. A
 * tap on the avatar or head row starts the camera, which writes into a timestamped cache file. Its
 * path is kept in imagePath so onActivityResult can find the photo. After a camera result the
 * photo is registered with MediaStore and handed to UCrop, which writes into another new cache
 * file. The crop result is then decoded and shown in img_user_avatar. The phone row opens
 * MyPhoneAlterFragment. upLoadPic and its two callbacks form an upload path that reports back from
 * the upload thread.
 */
package com.zenvomex.agent.ui.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.CustomProgressDialog;
import com.zenvomex.agent.util.DateUtils;
import com.zenvomex.agent.util.PicPostFtpThread;
import com.zenvomex.agent.util.Res;
import com.zenvomex.agent.util.ui.SelectableRoundedImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class MyPersonDataFragment extends BaseMvpFragment implements PicPostFtpThread.uploadSucess {
    /**
     * Request code for the camera intent. onActivityResult compares requestCode against it to
     * choose the crop step.
     */
    private static final int TYPE_CAMERA = 1111;
    private static final String IMAGE_TYPE = "image/jpeg";
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.textView20)
    TextView textView20;

    @Bind(R.id.img_user_avatar)
    SelectableRoundedImageView img_user_avatar;


    /**
     * Written by openCamera and read later in onActivityResult. The same Uri is the file the
     * camera writes to and the source that UCrop crops.
     */
    private Uri imagePath;
    private final int REQUEST_CODE_GALLERY = 1001;
    private String img_path, savePath;

    public static MyPersonDataFragment newInstance() {

        Bundle args = new Bundle();

        MyPersonDataFragment fragment = new MyPersonDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.person_mypersondata;
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The header title text, Chinese for "personal data".
        textView20.setText("个人资料");
    }


    @OnClick({R.id.rl_back, R.id.img_user_avatar, R.id.my_phone_alter, R.id.head_rel, R.id.fl_head})
    public void onViewClicked(View view) {

        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // Ids without a case here fall through with no action. img_user_avatar and head_rel share
        // the camera branch.
        switch (view.getId()) {
            case R.id.rl_back:
                _mActivity.onBackPressed();
                break;
            case R.id.img_user_avatar:
            case R.id.head_rel:
                openCamera();
                break;
            case R.id.my_phone_alter:
                start(MyPhoneAlterFragment.newInstance());
                break;
        }
    }

    /**
     * Shows a loading dialog and starts a PicPostFtpThread. It passes a remote folder built from
     * DateUtils.getDateString(), plus the local img_path and savePath. The outcome comes back
     * through uploadSucess or upLoadFailued on this fragment.
     */
    private void upLoadPic() {

        CustomProgressDialog.showLoading(_mActivity, false);
        PicPostFtpThread mThread = new PicPostFtpThread(_mActivity, "o/img/head/yyyymm/" + DateUtils.getDateString(), img_path, savePath);

        mThread.setUploadSucess(this);

        mThread.start();

    }

    @Override
    public void uploadSucess() {
        // Logs the calling thread's name, since the upload thread may invoke this callback off the
        // main thread.
        Log.d("tag", "uploadSucess<>" + Thread.currentThread().getName());
        updateUserHead();
    }

    @Override
    public void upLoadFailued() {

        // _mActivity can be null once the fragment is detached. runOnUiThread moves the dialog
        // stop and the toast onto the main thread.
        if (_mActivity != null) {
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomProgressDialog.stopLoading();
                    Log.d("tag", "upLoadFailued");
                    ToastUtil(Res.getString(R.string.choosephoto));
                }
            });
        }
    }

    public void updateUserHead() {
        HashMap<String, String> map = new HashMap<>();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.v("TAG", "裁剪成功= resultCode=" + resultCode + " requestCode=" + requestCode);
        // The switch tests resultCode first, and only RESULT_OK goes on to test requestCode. A
        // cancelled camera or crop therefore does nothing.
        switch (resultCode) {
            case UCrop.RESULT_ERROR:
                // A null Intent on a crop error gets a generic message, Chinese for "error getting
                // album image". A missing throwable gets a generic "unknown crop error" toast.
                if (data != null) {
                    Throwable cropError = UCrop.getError(data);
                    if (cropError != null) {
                        ToastUtil(cropError.getMessage());
                    } else {
                        ToastUtil("裁剪出现未知错误");
                    }
                } else {
                    ToastUtil("获取相册图片出现错误");
                }

                break;
            case Activity.RESULT_CANCELED:
                break;
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case TYPE_CAMERA:
                        notifyImageToCamera(_mActivity, imagePath);
                        // getDiskCacheDir builds a new timestamped name on each call, so the crop
                        // writes to a different file than the photo unless both calls fall in the
                        // same millisecond.
                        UCrop.of(imagePath, Uri.fromFile(getDiskCacheDir())).start(_mActivity);
                        break;
                    case UCrop.REQUEST_CROP:

                        Log.v("TAG", "00=" + UCrop.getOutput(data) + "===");

                        try {
                            // An IOException while opening or closing the stream is only logged,
                            // and the avatar keeps its old image.
                            InputStream input = _mActivity.getContentResolver().openInputStream(UCrop.getOutput(data));
                            Bitmap bitmap = BitmapFactory.decodeStream(input);
                            input.close();
                            img_user_avatar.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
        }
    }

    public void openCamera() {

        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A fresh file path is chosen on every call, so each photo gets its own file.
        imagePath = Uri.fromFile(getDiskCacheDir());
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion < Build.VERSION_CODES.N) {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imagePath);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, imagePath.getPath());
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, IMAGE_TYPE);
            Uri uri = _mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(captureIntent, TYPE_CAMERA);
    }

    /**
     * Returns a new file, named by imageName, inside a cache directory. It uses the external cache
     * when storage is mounted or not removable and getExternalCacheDir is non-null, and the
     * internal cache otherwise.
     */
    private File getDiskCacheDir() {

        String cachePath;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {

            File cacheDir = _mActivity.getExternalCacheDir();

            if (null != cacheDir) {
                cachePath = cacheDir.getPath();
            } else {
                cachePath = _mActivity.getCacheDir().getPath();
            }

        } else {
            cachePath = _mActivity.getCacheDir().getPath();
        }

        return new File(cachePath, imageName());

    }

    /**
     * Copies the photo into the MediaStore images collection. A missing file is only logged. It
     * then broadcasts a media scan request for the original Uri.
     */
    private void notifyImageToCamera(Context context, Uri uri) {

        try {
            File imageFile = new File(uri.getPath());

            String insertImageUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    imageFile.getAbsolutePath(), imageFile.getName(), null);
        } catch (FileNotFoundException exception) {
            exception.printStackTrace();
        }

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    private String imageName() {
        // The name is the current time in milliseconds, so a call at 1700000000000 ms gives
        // "1700000000000.jpg". Two calls in the same millisecond get the same name.
        return System.currentTimeMillis() + ".jpg";
    }
}
