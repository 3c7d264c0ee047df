// Stand-in for the camera code scanner (com.mining.app.zxing), a device: a plain screen where the
// code is typed in (or handed in by the extra "code") and returned as the scan result.
package com.mining.app.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the caller's title and description, and answers RESULT_OK with the code in "result".
 */
public class MipcaActivityCaptureActivity extends Activity {

    private EditText mCodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String code = intent.getStringExtra("code");
        if (code != null) {
            returnCode(code);
            return;
        }
        if (intent.hasExtra("title")) {
            setTitle(intent.getStringExtra("title"));
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView descriptionView = new TextView(this);
        descriptionView.setText(intent.getStringExtra("description"));
        layout.addView(descriptionView);
        mCodeView = new EditText(this);
        layout.addView(mCodeView);
        Button okButton = new Button(this);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnCode(mCodeView.getText().toString());
            }
        });
        layout.addView(okButton);
        setContentView(layout);
    }

    private void returnCode(String code) {
        Intent data = new Intent();
        data.putExtra("result", code);
        setResult(RESULT_OK, data);
        finish();
    }
}
