// Stand-in for the photo picker library's picking screen (com.wq.photo), which is not served here:
// lists the images in the Pictures folders and returns the one tapped, cropped with UCrop if asked.
package com.wq.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the image files of the device's and the app's Pictures folders as a list of names. A tap
 * returns RESULT_OK with the path in the "data" extra, after a UCrop step when crop is on.
 */
public class MediaChoseActivity extends Activity {

    public static final String EXTRA_CROP = "crop";
    public static final String EXTRA_SQUARE = "square";
    public static final String EXTRA_OPTIONS = "options";

    private final List<File> mImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        for (File dir : new File[]{Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)}) {
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                    mImages.add(file);
                    names.add(file.getName());
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(mImages.get(position));
            }
        });
        setContentView(list);
    }

    private void pick(File source) {
        Intent intent = getIntent();
        if (!intent.getBooleanExtra(EXTRA_CROP, false)) {
            finishWith(source.getAbsolutePath());
            return;
        }
        UCrop.Options options = new UCrop.Options();
        options.getOptionBundle().putAll(intent.getBundleExtra(EXTRA_OPTIONS));
        File dest = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        UCrop crop = UCrop.of(Uri.fromFile(source), Uri.fromFile(dest)).withOptions(options);
        if (intent.getBooleanExtra(EXTRA_SQUARE, false)) {
            crop.withAspectRatio(1, 1);
        }
        crop.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            finishWith(UCrop.getOutput(data).getPath());
        }
    }

    private void finishWith(String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        finish();
    }
}
