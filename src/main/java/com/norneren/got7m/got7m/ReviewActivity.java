/*
 * Draws the post header through ContentsActivity.showPost, then waits for the send button; nothing
 * leaves the screen until it is tapped and the trimmed text is non-empty.
 */
package com.norneren.got7m.got7m;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 후기 보내기. 입력한 후기를 mailto: 인텐트로 메일 앱에 넘긴다. 제목에는 앱과 게시물(title, post_id)을 쓴다.
 */
public class ReviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        ContentsActivity.showPost(this);

        final EditText text = findViewById(R.id.review_text);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strReview = text.getText().toString().trim();
                // Whitespace-only input counts as empty after trim, so a toast shows and no intent
                // starts.
                if (strReview.isEmpty()) {
                    Toast.makeText(ReviewActivity.this, getString(R.string.review_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.review_email)));
                // review_subject is formatted with three arguments in this order: app name, post
                // title, post id.
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.review_subject, getString(R.string.app_name),
                        getIntent().getStringExtra("title"), getIntent().getStringExtra("post_id")));
                intent.putExtra(Intent.EXTRA_TEXT, strReview);
                startActivity(intent);
            }
        });
    }
}
