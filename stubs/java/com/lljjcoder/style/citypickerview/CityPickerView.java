// Stand-in for the lljjcoder CityPickerView: instead of wheels, a list dialog of the provinces in
// the app's assets/city.json ([{"name": province, "children": [{"name": city, ...}]}]), then one of
// the chosen province's cities; reports onSelected(province, city, null), or onCancel().
package com.lljjcoder.style.citypickerview;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class CityPickerView {
    private Context context;
    private OnCityItemClickListener listener;
    private CityConfig config;

    public void init(Context context) {
        this.context = context;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void showCityPicker() {
        List<ProvinceBean> provinces;
        try (Reader reader = new InputStreamReader(context.getAssets().open("city.json"), StandardCharsets.UTF_8)) {
            provinces = new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {}.getType());
        } catch (IOException e) {
            throw new IllegalStateException("assets/city.json cannot be read", e);
        }
        String[] names = new String[provinces.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
            if (config != null && names[i].equals(config.getDefaultProvinceName())) checked = i;
        }
        choose(names, checked, which -> showCities(provinces.get(which)));
    }

    private void showCities(ProvinceBean province) {
        List<CityBean> cities = province.getCityList();
        String[] names = new String[cities.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
            if (config != null && names[i].equals(config.getDefaultCityName())) checked = i;
        }
        choose(names, checked, which -> {
            if (listener != null) listener.onSelected(province, cities.get(which), null);
        });
    }

    private interface OnChosen {
        void chosen(int which);
    }

    /** One list dialog; a tap on an item closes it and reports the item, cancelling reports onCancel. */
    private void choose(String[] names, int checked, OnChosen onChosen) {
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    // A single tap picks and closes the list at once, with no confirm step, unlike
                    // the library's wheel picker, which reports a choice only when its confirm
                    // button is pressed.
                    onChosen.chosen(which);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (listener != null) listener.onCancel();
                })
                .show();
    }
}
