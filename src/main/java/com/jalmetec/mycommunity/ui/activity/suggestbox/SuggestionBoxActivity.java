/*
 * Lets the user type a suggestion and post it as JSON to a fixed server address. onClick checks
 * the text, shows a progress dialog and sends the request. On success a non-cancelable dialog asks
 * whether to write another, and its buttons close the progress dialog and either clear the field
 * or finish the activity. showProgressBar and closeProgressBar share the progressDialog field, so
 * at most one dialog is held.
 */
package com.jalmetec.mycommunity.ui.activity.suggestbox;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.widget.AlertDialog;
import com.jalmetec.mycommunity.ui.widget.ProgressDialog;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见箱
 */
public class SuggestionBoxActivity extends BaseActivity {

    /**
     * ButterKnife sets this in onCreate; it is null before bind runs.
     */
    @Bind(R.id.suggestionboxedit)
    EditText mSuggestionboxedit;
    ProgressDialog progressDialog ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion_box);
        // Must follow setContentView, since the views are looked up in the inflated layout.
        ButterKnife.bind(this);
        setTitle(R.string.suggestion_box);
    }
    @OnClick(R.id.suggestionboxbtn)
    public void onClick(){
        String  s= mSuggestionboxedit.getText().toString();
      // Only empty text is rejected; text made only of spaces is still sent.
      if(s== null|| s.equals("")){
          Toast.makeText(this,"请填写意见！",Toast.LENGTH_SHORT).show();
      }else{
          showProgressBar("发送意见中");
          JSONObject jsonObject =new JSONObject();
          try {
              // The body is a single key, e.g. {"promoteSuggestion":"more lights"}.
              jsonObject.put("promoteSuggestion",s);
              TCHttpUtil.httpPostJsonString(this, "http://203.0.113.10:8081/tcGroupClient/v1/suggestionServer/submitSuggestion", jsonObject.toString(), new TCHttpUtil.TCHttpResponseHandler() {
                  @Override
                  public void onSuccess(int statusCode, byte[] responseBody) {
                      // The progress dialog stays up behind this prompt and is closed only by one
                      // of its two buttons.
                      new AlertDialog(SuggestionBoxActivity.this).builder()
                              .setMsg("发送成功！要继续写意见吗？")
                              .setPositiveButton("继续", new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      closeProgressBar();
                                      // Clearing the field readies the screen for the next
                                      // suggestion without leaving it.
                                      mSuggestionboxedit.setText("");
                                  }
                              })
                              .setNegativeButton("不了", new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      closeProgressBar();
                                      finish();
                                  }
                              })
                              .setCancelable(false)
                              .show();

                  }

                  @Override
                  public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                      // Failure closes the progress dialog at once and leaves the typed text in
                      // place for another try.
                      closeProgressBar();
                      Toast.makeText(SuggestionBoxActivity.this,"发送失败",Toast.LENGTH_SHORT).show();
                  }
              });
          } catch (JSONException e) {
              Toast.makeText(this,"发送失败",Toast.LENGTH_SHORT).show();
              e.printStackTrace();
          }
      }


    }

    /**
     * Cancels any earlier dialog before making a new one, so a second call never leaves an orphan
     * dialog on screen.
     */
    private void showProgressBar(String loadingMsg) {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this, loadingMsg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void closeProgressBar() {
        // The null check and reset make repeat calls harmless.
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
