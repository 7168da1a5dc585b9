/*
 * Builds and shows a centered popup with a title, a message, a header background, an optional
 * phone field and a province/city row, and passes the phone and place to a listener on confirm.
 * getInstance keeps one shared instance, so the city picker and the last picked province and city
 * persist between shows, while initPopWindow rebuilds the popup view each time. initPopWindow must
 * run before showPopWindow or dismiss, because both use the mPopupWindow it creates. Showing dims
 * the activity window to 0.7 alpha, and the dismiss listener restores it to 1.
 */
package com.ixvera.longdoctor.ui.cultivate.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.longdoctor.MyApplication;
import com.ixvera.longdoctor.R;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

public class CultivateDetailsPopWindow {
    private Activity mContext;
    private PopupWindow mPopupWindow;
    private CityPickerView mCityPicker;
    /**
     * Null until the user picks in the city picker; selectCity uses this and mSelectCity as the
     * picker's starting position.
     */
    private ProvinceBean mSelectProvince;
    private CityBean mSelectCity;
    private static CultivateDetailsPopWindow mInstance;
    private OnSureClickListener mOnSureClickListener;
    /**
     * Reassigned by each initPopWindow call and written by the picker callback, so a pick updates
     * the most recently built popup.
     */
    private TextView tvProvince;
    private TextView tvCtiy;

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        mOnSureClickListener = onSureClickListener;
    }

    public CultivateDetailsPopWindow(Activity context) {
        this.mContext = context;
        initCityPicker();
    }

    /**
     * Lazily creates one instance under the class lock; later calls return it and ignore their
     * Activity argument.
     */
    public static synchronized CultivateDetailsPopWindow getInstance(Activity context) {
        if (mInstance == null) {
            mInstance = new CultivateDetailsPopWindow(context);
        }
        return mInstance;
    }

    /**
     * topImageId is a drawable resource for the header background. showPhone only hides the phone
     * field, whose prefilled text is still passed to the listener on confirm.
     */
    public void initPopWindow(String title, int topImageId, String content, boolean showPhone) {
        View view = mContext.getLayoutInflater().inflate(R.layout.pop_cultivate_details, null);
        RelativeLayout rlytAddresSelect = view.findViewById(R.id.rlyt_addres_select);
        tvProvince = view.findViewById(R.id.tv_province);
        tvCtiy = view.findViewById(R.id.tv_ctiy);
        TextView tvPopCancel = view.findViewById(R.id.tv_pop_cancel);
        TextView tvPopContent = view.findViewById(R.id.tv_pop_content);
        TextView tvPopSure = view.findViewById(R.id.tv_pop_sure);
        RelativeLayout rlytPopBackground = view.findViewById(R.id.rlyt_pop_background);
        EditText edtPopSearch = view.findViewById(R.id.edt_pop_search);
        TextView tvPopTop = view.findViewById(R.id.tv_pop_top);

        edtPopSearch.setText(MyApplication.mPreferenceProvider.getMobile());
        tvPopTop.setText(title);
        tvPopContent.setText(content);
        // If either stored value is empty, the views fall back to MyApplication.proStr and ctiyStr.
        if (StringUtils.isEmpty(MyApplication.mPreferenceProvider.getCity())||StringUtils.isEmpty(MyApplication.mPreferenceProvider.getProvince())){
            tvProvince.setText(MyApplication.proStr);
            tvCtiy.setText(MyApplication.ctiyStr);
        }else{
            tvProvince.setText(MyApplication.mPreferenceProvider.getProvince());
            tvCtiy.setText(MyApplication.mPreferenceProvider.getCity());

        }
        rlytPopBackground.setBackgroundResource(topImageId);
        if (showPhone) {
            edtPopSearch.setVisibility(View.VISIBLE);
        } else {
            edtPopSearch.setVisibility(View.GONE);

        }

        tvPopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rlytAddresSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCity();
            }
        });
        tvPopSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a city is picked, the views hold the stored (or fallback) province and city.
                dismiss();
                if (mOnSureClickListener != null) {
                    mOnSureClickListener.onSureClick(edtPopSearch.getText().toString().trim(),tvProvince.getText().toString().trim() , tvCtiy.getText().toString().trim());
                }
            }
        });

        // Width is the screen width minus 55dp, e.g. 1080px at density 3 gives 1080 - 165 = 915px;
        // height follows the content.
        mPopupWindow = new PopupWindow(view, DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 55.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the phone field take keyboard input, and the background drawable with
        // outside touch lets a tap outside close the popup.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pop_layout_background));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming from showPopWindow however the popup closes.
                Window window = mContext.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.alpha = 1f;
                window.setAttributes(attributes);
            }
        });
    }


    public void showPopWindow(View view) {
        Window window = mContext.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Dims the activity behind the popup; the dismiss listener set in initPopWindow undoes
        // this.
        attributes.alpha = 0.7f;
        window.setAttributes(attributes);
        mPopupWindow.setAnimationStyle(R.style.pop_animation_center);
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private void initCityPicker() {
        mCityPicker = new CityPickerView();
        // Set up once per instance in the constructor, so every popup built later reuses this
        // picker and its listener.
        mCityPicker.init(mContext);
        mCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A pick replaces the stored province and city; the picker starts at it next time.
                tvProvince.setText(province.getName());
                // The district argument is ignored, since selectCity configures only province and
                // city wheels.
                tvCtiy.setText(city.getName());
                mSelectProvince = province;
                mSelectCity = city;

            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void selectCity() {
        CityConfig.Builder builder = new CityConfig.Builder();
        // Starts at the last pick when there is one, otherwise at a fixed default province and
        // city.
        if (mSelectProvince != null) {
            builder.province(mSelectProvince.getName());
        } else {
            builder.province("河南省");
        }

        if (mSelectCity != null) {
            builder.city(mSelectCity.getName());
        } else {
            builder.city("郑州市");
        }
        // Shows only province and city wheels.
        builder.setCityWheelType(CityConfig.WheelType.PRO_CITY);

        /**
         * 是否循环显示 省市区
         */
        builder.provinceCyclic(false);
        builder.cityCyclic(false);
        builder.districtCyclic(false);

        // A new config is applied on every open, so the start position follows the latest pick.
        mCityPicker.setConfig(builder.build());
        mCityPicker.showCityPicker();
    }

    /**
     * Receives the trimmed texts of the phone field and the province and city views.
     */
    public interface OnSureClickListener {
        void onSureClick(String phone, String province, String city);
    }
}
