/*
 * A labelled text field built from an inflated layout, with its title and input styled from XML
 * attributes. The constructor reads colors, sizes, texts and an input-type code from the styled
 * attributes, applies them, recycles the array and then attaches a watcher. After that, every edit
 * reports through the optional OnTrim listener whether the field holds any characters. getContent
 * and setContent read and write the field.
 */
package com.daldelin.isabel.isabel.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.obs.ObsLayout;
import com.daldelin.isabel.isabel.obs.Observable;
import com.daldelin.isabel.isabel.obs.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义相关编辑性控件
 *
 */

public class RegistrationInfoEditLayout extends LinearLayout {

    /**
     * Attribute code used when edit_input_type is unset; it selects the multi-line text case
     * below.
     */
    private static final int TYPE_DEFAUT = 3;

    private TextView custom_registration_info_edit_layout_title;

    private LinearLayout custom_registration_info_edit_layout_content_ll;
    private EditText custom_registration_info_edit_layout_content;

    /**
     * Optional; the watcher checks it for null on each change, so it may be set before or after
     * construction.
     */
    private OnTrim onTrim;
    private List<Observer> list = new ArrayList<>();

    private Observable observable = new ObsLayout();

    public interface OnTrim{
        void onEmpty(int i);
        void onContain(int i);
    }

    public void setOnTrim(OnTrim onTrim) {
        this.onTrim = onTrim;
    }

    public RegistrationInfoEditLayout(Context context) {
        this(context,null);
    }

    public RegistrationInfoEditLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RegistrationInfoEditLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot true, the layout's views are added as children of this LinearLayout,
        // so the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.custom_registration_info_edit_layout,this,true);

        custom_registration_info_edit_layout_title = findViewById(R.id.custom_registration_info_edit_layout_title);

        custom_registration_info_edit_layout_content = findViewById(R.id.custom_registration_info_edit_layout_content);
        custom_registration_info_edit_layout_content_ll = findViewById(R.id.custom_registration_info_edit_layout_content_ll);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RegistrationInfoEditLayout);

        if (typedArray != null) {

            //title
            int title_color = typedArray.getColor(R.styleable.RegistrationInfoEditLayout_title_color, Color.WHITE);
            // getDimension returns pixels, and the value is applied with COMPLEX_UNIT_PX so it is
            // not scaled twice: 14sp at a scale of 2 becomes 28 px, whereas setTextSize(28) would
            // treat it as 28 sp. The fallback 12 is likewise 12 px.
            float title_size = typedArray.getDimension(R.styleable.RegistrationInfoEditLayout_title_size, 12);
            String title_tv = typedArray.getString(R.styleable.RegistrationInfoEditLayout_title_tv);

            custom_registration_info_edit_layout_title.setText(title_tv);
            custom_registration_info_edit_layout_title.setTextColor(title_color);
            custom_registration_info_edit_layout_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_size);

            //edit
            int edit_color = typedArray.getColor(R.styleable.RegistrationInfoEditLayout_edit_text_color, Color.WHITE);
            int edit_hintcolor = typedArray.getColor(R.styleable.RegistrationInfoEditLayout_edit_hint_color, Color.WHITE);
            String edit_hint = typedArray.getString(R.styleable.RegistrationInfoEditLayout_edit_hint_text);
            float edit_size = typedArray.getDimension(R.styleable.RegistrationInfoEditLayout_edit_text_size, 12);
            String edit_tv = typedArray.getString(R.styleable.RegistrationInfoEditLayout_edit_tv);
            // Codes 0 to 3 pick phone, number, plain text or multi-line text; any other code
            // matches no case and keeps the input type from the inflated layout.
            int edit_type = typedArray.getInt(R.styleable.RegistrationInfoEditLayout_edit_input_type, TYPE_DEFAUT);

            typedArray.getInt(R.styleable.RegistrationInfoEditLayout_edit_lines, 2);

            // Set before the watcher is attached, so initial text from XML does not trigger
            // onTrim.
            custom_registration_info_edit_layout_content.setText(edit_tv);
            custom_registration_info_edit_layout_content.setTextColor(edit_color);
            custom_registration_info_edit_layout_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, edit_size);
            custom_registration_info_edit_layout_content.setHintTextColor(edit_hintcolor);
            custom_registration_info_edit_layout_content.setHint(edit_hint);

            switch (edit_type){

                case 0://电话对应 3
                    custom_registration_info_edit_layout_content.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
                case 1://数字对应 2
                    custom_registration_info_edit_layout_content.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 2://纯文本类型 1
                    custom_registration_info_edit_layout_content.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                // Text with the multi-line flag, and single-line mode and horizontal scrolling are
                // turned off so text wraps.
                case 3://多行文本类型 131073
                    custom_registration_info_edit_layout_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    custom_registration_info_edit_layout_content.setSingleLine(false);
                    custom_registration_info_edit_layout_content.setHorizontallyScrolling(false);
                    break;

            }

            // Recycled once all attributes are read; the array is not used after this.
            typedArray.recycle();
            addTextWatcher();
        }
    }

    public String getContent() {
        // Trimmed, so text made only of spaces is returned as an empty string.
        return custom_registration_info_edit_layout_content.getText().toString().trim();
    }

    public void setContent(String content) {
        // After construction this fires the watcher, so onTrim receives onContain or onEmpty for
        // the new text.
        custom_registration_info_edit_layout_content.setText(content);
    }

    /**
     * Each call adds another watcher, so calling it again makes every edit notify onTrim one more
     * time.
     */
    public void addTextWatcher() {

        custom_registration_info_edit_layout_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String content=s.toString();

                // Tests the untrimmed text, so spaces alone count as content here even though
                // getContent returns "" for them. Both callbacks always receive 1.
                if (content.length() > 0){
                    //说明至少输入了一个字符串，则为true
                    if (onTrim != null) {
                        onTrim.onContain(1);
                    }
                }else if (content.length() == 0){
                    if (onTrim != null) {
                        onTrim.onEmpty(1);
                    }
                }
            }
        });
    }

}
