/*
 * Shows one post from the intent's extras and lets the user make its image a wallpaper. onCreate
 * draws the post through showPost and keeps the returned ImageView in mImage for later clicks. It
 * then wires three buttons, and each passes its own type string to setWallpaper. setWallpaper
 * reads whatever bitmap mImage holds at click time and saves it to the media store before opening
 * the crop screen. ReviewActivity reuses showPost to draw the same header.
 */
package com.norneren.got7m.got7m;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

/**
 * 게시물 보기. 제목과 이미지를 보여 주고, 배경화면 버튼은 보이는 이미지를 갤러리에 넣은 뒤
 * CropActivity 에 URI 와 TYPE("1" 홈, "2" 잠금, "3" 둘 다)으로 넘긴다.
 */
public class ContentsActivity extends AppCompatActivity {
    private ImageView mImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contents);
        mImage = showPost(this);

        int[] buttons = {R.id.btn_wallpaper_1, R.id.btn_wallpaper_2, R.id.btn_wallpaper_3};
        for (int i = 0; i < buttons.length; i++) {
            // Index 0..2 becomes "1".."3", so btn_wallpaper_2 sends "2"; each listener captures
            // its own final copy.
            final String type = String.valueOf(i + 1);
            findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWallpaper(type);
                }
            });
        }
    }

    private void setWallpaper(String type) {
        // Saves the bitmap the image view is showing at the moment of the tap, with the post title
        // as the gallery entry's title.
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(),
                ((BitmapDrawable) mImage.getDrawable()).getBitmap(), getIntent().getStringExtra("title"), null);
        // insertImage gives null when the store can't save the image; then only a toast shows and
        // no crop screen opens.
        if (uri == null) {
            Toast.makeText(this, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("URI", uri);
        intent.putExtra("TYPE", type);
        startActivity(intent);
    }

    /** 인텐트의 title 과 image 를 image_title, image 뷰에 목록과 같은 방식으로 보여 준다. */
    static ImageView showPost(Activity activity) {
        ((TextView) activity.findViewById(R.id.image_title)).setText(activity.getIntent().getStringExtra("title"));
        final ImageView image = activity.findViewById(R.id.image);
        String strImage = activity.getIntent().getStringExtra("image");
        // An empty string shows the launcher icon and null leaves the view as the layout set it.
        // Any other value is loaded by Picasso, with ic_1024 shown while loading and on failure.
        if ("".equals(strImage)) {
            image.setImageResource(R.drawable.ic_launcher);
        } else if (strImage != null) {
            Picasso.with(activity).load(strImage).placeholder(R.drawable.ic_1024).error(R.drawable.ic_1024).into(image);
        }
        return image;
    }
}
