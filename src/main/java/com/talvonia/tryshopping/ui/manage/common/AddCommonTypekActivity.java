/*
 * Adds or edits one option entry within a category. initView reads the category, the code, the old
 * content and the display name from the intent, builds the title and the hint from that name, and
 * wires up the submit button. A click trims the input and starts SaveTask, which shows a loading
 * dialog, sends the add or edit request, and finishes the screen only from onNormal.
 */
package com.talvonia.tryshopping.ui.manage.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.manage.AddCommonTypeRequest;
import com.talvonia.tryshopping.entity.request.manage.EditCommonTypeRequest;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;
import com.talvonia.tryshopping.ui.base.BaseActivity;
import com.talvonia.tryshopping.util.net.AsyncHttpTask;

/**
 * 新增或编辑一个通用类型(标签、类型等): 没有 code 时新增, 有 code 时修改其说明. 保存成功后返回 RESULT_OK
 */
public class AddCommonTypekActivity extends BaseActivity {

    /**
     * @param optionName 类型类别
     * @param code       编辑时为该项的编码, 新增时为 null
     * @param content    编辑时的原内容
     * @param typeName   显示的名称, 如 "标签"、"类型"
     */
    public static Intent createIntent(Context context, String optionName, String code, String content, String typeName) {
        return new Intent(context, AddCommonTypekActivity.class)
                .putExtra("optionName", optionName)
                .putExtra("code", code)
                .putExtra("content", content)
                .putExtra("typeName", typeName);
    }

    /**
     * Category sent with either request, fixed for the life of the screen.
     */
    private String optionName;
    /**
     * Null or empty means add; any other value makes this screen edit that entry.
     */
    private String code;
    private EditText etContent;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_common_type;
    }

    @Override
    protected void initView() {
        optionName = getIntent().getStringExtra("optionName");
        code = getIntent().getStringExtra("code");
        String typeName = getIntent().getStringExtra("typeName");
        // A missing name becomes "" so that the title and hint never read "null"; for example,
        // code null with name "标签" gives the title "新增标签" and the hint "请输入标签".
        typeName = typeName == null ? "" : typeName;
        setTitle((TextUtils.isEmpty(code) ? "新增" : "编辑") + typeName);
        etContent = (EditText) findViewById(R.id.et_content);
        etContent.setHint("请输入" + typeName);
        // Prefills the old content when editing; a null extra leaves the field empty.
        etContent.setText(getIntent().getStringExtra("content"));
        TextView submit = (TextView) findViewById(R.id.tv_submit);
        submit.setOnClickListener(v -> {
            // Trimmed first, so input made only of spaces becomes empty and is rejected below.
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                // The hint doubles as the error toast, so empty input with name "标签" shows
                // "请输入标签".
                toast(etContent.getHint().toString());
                return;
            }
            // The content is captured when the task is created, so later typing in the field
            // doesn't change what is sent.
            new SaveTask(content).send();
        });
    }

    private class SaveTask extends AsyncHttpTask<BaseResponse> {
        private final String content;

        SaveTask(String content) {
            this.content = content;
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onFinish() {
            // Runs whatever the result, so the loading dialog opened in onStart is always closed.
            dismissLoading();
        }

        @Override
        public void onNormal(BaseResponse response) {
            // Only onNormal closes the screen; onFinish just dismisses the loading dialog.
            OkFinish();
        }

        @Override
        protected BaseRequest getRequest() {
            // Uses the same emptiness test as the title, so a screen titled 新增 always sends
            // AddCommonTypeRequest and one titled 编辑 always sends the edit request.
            if (TextUtils.isEmpty(code)) {
                return new AddCommonTypeRequest(optionName, content);
            }
            // The edit request carries the fixed first argument "U" together with the existing
            // code, the category and the new content.
            return new EditCommonTypeRequest("U", code, optionName, content);
        }

        @Override
        protected Activity onBindActivity() {
            return activity;
        }
    }
}
