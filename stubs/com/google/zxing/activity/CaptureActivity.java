// A small replacement written for this project, standing in for the QR code scanner screen
// (com.google.zxing.activity): the camera is a device, so the code is typed instead.
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The "scanner": a text field for the code and a button that returns RESULT_OK with the code in
 * the extra "qr_scan_result". Back returns RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    public static final String RESULT_KEY = "qr_scan_result";

    /** The field the code is typed into and the button that hands it back. */
    public EditText codeText;
    public Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        codeText = new EditText(this);
        codeText.setHint("订单码");
        done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(RESULT_KEY, codeText.getText().toString().trim());
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        });
        layout.addView(codeText);
        layout.addView(done);
        setContentView(layout);
    }
}
