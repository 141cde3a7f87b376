/*
 * A custom toolbar view that inflates a fixed layout into itself and reads XML attributes to
 * decide which of the back, title, rename and action parts are shown, and which icons and colors
 * they use. It then forwards clicks on the back, rename and action containers to optional listener
 * interfaces. The constructor stores the attribute values in fields before calling init, because
 * init applies those fields to the inflated child views. Listeners can be set at any time after
 * construction, since each click handler checks its listener when the click happens.
 */
package com.vellenia.e_life.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellenia.e_life.R;

public class Toolbar extends RelativeLayout{

    /**
     * Defaults to 0 when the attribute is absent, which as an ARGB color is fully transparent.
     */
    private int backgroundColor;

    private boolean back_is_show;
    private int back_img;

    private boolean title_is_show;
    private String title_content;
    private int title_text_color;

    private boolean rename_is_show;
    private int rename_img;
    private boolean action_is_show;
    private int action_img;

    private ImageView mBack;
    private TextView mTitle;
    private ImageView mRename;
    private ImageView mAction;

    private LinearLayout mLLBack;
    private LinearLayout mLLRename;
    private LinearLayout mLLAction;

    private OnBackClickListener mOnBackClickListener;
    private OnRenameClickListener mOnRenameClickListener;
    private OnActionClickListener mOnActionClickListener;
    
    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as the root attaches the layout's children here, which lets
        // findViewById in init find them.
        LayoutInflater.from(context).inflate(R.layout.toolbar, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Toolbar);
        // Every part starts hidden unless its show flag is true, and each icon falls back to the
        // launcher mipmap when no resource is given.
        back_is_show = typedArray.getBoolean(R.styleable.Toolbar_back_is_show,false);
        back_img = typedArray.getResourceId(R.styleable.Toolbar_back_img,R.mipmap.ic_launcher);

        title_is_show = typedArray.getBoolean(R.styleable.Toolbar_title_is_show,false);
        // Null when the attribute is missing; init handles this by keeping the layout's own text.
        title_content = typedArray.getString(R.styleable.Toolbar_title_content);
        title_text_color = typedArray.getColor(R.styleable.Toolbar_title_text_color,Color.BLACK);

        rename_is_show = typedArray.getBoolean(R.styleable.Toolbar_rename_is_show,false);
        rename_img = typedArray.getResourceId(R.styleable.Toolbar_rename_img,R.mipmap.ic_launcher);

        action_is_show = typedArray.getBoolean(R.styleable.Toolbar_action_is_show,false);
        action_img = typedArray.getResourceId(R.styleable.Toolbar_action_img,R.mipmap.ic_launcher);

        backgroundColor = typedArray.getColor(R.styleable.Toolbar_background_color,0);
        
        // All needed values have been copied into fields, so the array is recycled here and must
        // not be read afterwards.
        typedArray.recycle();
        init();
    }

    private void init() {
        setBackgroundColor(backgroundColor);
        mBack = findViewById(R.id.iv_back);
        mTitle = findViewById(R.id.tv_title);
        mRename = findViewById(R.id.iv_rename);
        mAction = findViewById(R.id.iv_action);

        mLLBack = findViewById(R.id.ll_back);
        mLLRename = findViewById(R.id.ll_rename);
        mLLAction = findViewById(R.id.ll_action);

        // GONE rather than INVISIBLE, so hidden parts take no space and the remaining parts can
        // move into it.
        if(back_is_show){
            mLLBack.setVisibility(VISIBLE);
        }else{
            mLLBack.setVisibility(GONE);
        }

        if(title_is_show){
            mTitle.setVisibility(VISIBLE);
        }else {
            mTitle.setVisibility(GONE);
        }

        if (rename_is_show) {
            mLLRename.setVisibility(VISIBLE);
        }else {
            mLLRename.setVisibility(GONE);
        }

        if (action_is_show) {
            mLLAction.setVisibility(VISIBLE);
        }else {
            mLLAction.setVisibility(GONE);
        }

        mTitle.setTextColor(title_text_color);
        // An empty or null title keeps whatever text the inflated layout already defines.
        if (!TextUtils.isEmpty(title_content)) {
            mTitle.setText(title_content);
        }
        mBack.setImageResource(back_img);
        mRename.setImageResource(rename_img);
        mAction.setImageResource(action_img);


        // Clicks are caught on the LinearLayout wrappers rather than the icons, so the whole
        // container area responds; with no listener set, a click does nothing.
        mLLBack.setOnClickListener(v -> {
            if (mOnBackClickListener != null) mOnBackClickListener.onBackClick();
        });
        mLLRename.setOnClickListener(v -> {
            if (mOnRenameClickListener != null) mOnRenameClickListener.onRenameClick();
        });
        mLLAction.setOnClickListener(v -> {
            if (mOnActionClickListener != null) mOnActionClickListener.onActionClick();
        });
    }

    /**
     * Only changes the selected state of the back icon, which a state-list drawable can use to
     * show a different image.
     */
    public void setBackSelect(boolean selected){
        mBack.setSelected(selected);
    }

    /**
     * Sets the text even while the title is GONE; it does not make a hidden title visible.
     */
    public void setTitle(String title){
        mTitle.setText(title);
    }

    public interface OnBackClickListener{
        void onBackClick();
    }

    public interface OnRenameClickListener{
        void onRenameClick();
    }

    public interface OnActionClickListener{
        void onActionClick();
    }

    /**
     * Each setter replaces any earlier listener, and passing null turns that callback off.
     */
    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        mOnBackClickListener = onBackClickListener;
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        mOnActionClickListener = onActionClickListener;
    }

    public void setOnRenameClickListener(OnRenameClickListener onRenameClickListener) {
        mOnRenameClickListener = onRenameClickListener;
    }
}
