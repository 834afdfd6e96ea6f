/*
 * Bottom popup that lets the user pick a province, then a city, then an area, and hands the whole
 * choice to a listener. The constructor binds the layout, starts the presenter, attaches an
 * AddressView whose callbacks refill one cached list per level and show it in the selector, and
 * then calls initAddress. Picking an item on tab 0 or 1 asks the presenter for the next level by
 * that item's id. Picking on tab 2 joins the three names, calls the listener and dismisses.
 * Switching tabs re-shows the cached list for that level without a new request.
 */
package com.daldelin.isabel.isabel.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.addressselector.AddressProviceBean;
import com.daldelin.isabel.isabel.addressselector.AddressSelector;
import com.daldelin.isabel.isabel.addressselector.CityInterface;
import com.daldelin.isabel.isabel.addressselector.OnItemClickListener;
import com.daldelin.isabel.isabel.base.ConstantInfo;
import com.daldelin.isabel.isabel.presenter.AddressPresenter;
import com.daldelin.isabel.isabel.view.AddressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选项
 */

public class AddressPopupWinow extends BottomPopupWindow {
    @BindView(R.id.popup_window_address_layout_address_layout)
    RelativeLayout popup_window_address_layout_address_layout;

    @BindView(R.id.popup_window_address_layout_address)
    AddressSelector addressSelector;

    /**
     * onErrorResult reads this field through AddressPopupWinow.this, so the toast uses whatever
     * context is stored when the error arrives.
     */
    private Context context;
    private OnAddressListener onAddressListener;
    private AddressPresenter presenter;
    private AddressView addressView;

    /**
     * One cache per level. Each is cleared and refilled only from the latest presenter result, and
     * onTabSelected shows it again when its tab is chosen.
     */
    private ArrayList<AddressProviceBean.DataBean> provinces = new ArrayList<>();
    private ArrayList<AddressProviceBean.DataBean> cities = new ArrayList<>();
    private ArrayList<AddressProviceBean.DataBean> areas = new ArrayList<>();
    /**
     * Ids and names of the picked province, city and area. They fill in as each level is clicked,
     * and all six are passed together once an area is picked.
     */
    String provinceId, cityId, areaId;
    String province, cityName, areaName;

    public AddressPopupWinow(Context context) {
        super(context);
        presenter = new AddressPresenter(this.context);
        // Presenter callbacks. Each success handler replaces one level's cache and then pushes
        // that cache to the selector.
        addressView = new AddressView() {
            @Override
            public void onProviceSuccessResult(List<AddressProviceBean.DataBean> result) {
                provinces.clear();
                // On a null or empty result the cache stays empty, and the selector keeps showing
                // its previous list because setCities is not reached.
                if (result == null || result.size() <= 0) {
                    return;
                }
                for (int i = 0; i < result.size(); i++) {
                    provinces.add(result.get(i));
                }
                addressSelector.setCities(provinces);
            }

            @Override
            public void onCitySuccessResult(List<AddressProviceBean.DataBean> result) {
                cities.clear();
                if (result == null || result.size() <= 0) {
                    return;
                }
                for (int i = 0; i < result.size(); i++) {
                    cities.add(result.get(i));
                }
                addressSelector.setCities(cities);
            }

            @Override
            public void onAreaSuccessResult(List<AddressProviceBean.DataBean> result) {
                areas.clear();
                if (result == null || result.size() <= 0) {
                    return;
                }
                for (int i = 0; i < result.size(); i++) {
                    areas.add(result.get(i));
                }
                addressSelector.setCities(areas);
            }

            @Override
            public void onErrorResult(Throwable e) {
                ConstantInfo.getInstance().showSafeToast(AddressPopupWinow.this.context, e.getMessage());
            }
        };

        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_address_layout, null);
        // Binding has to happen before initAddress, which calls methods on addressSelector.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);

        // The view is attached before initAddress requests provinces, so the result has a view to
        // reach.
        presenter.onCreate();
        presenter.attachView(addressView);
        initAddress();
    }

    public interface OnAddressListener {
        void onItemClickListener(String address, String province, String provinceId,
                                 String cityName, String cityId, String areaName, String areaId);
    }

    public void setAddressListener(OnAddressListener listener) {
        onAddressListener = listener;
    }

    /**
     * Called once from the constructor. It empties the caches, requests the first level and wires
     * item and tab handling for three tabs.
     */
    private void initAddress() {
        provinces.clear();
        cities.clear();
        areas.clear();

        presenter.getProvinces();

        // Three tabs match the indexes 0 to 2 that both switch statements below handle.
        addressSelector.setTabAmount(3);

        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface city, int tabPosition) {
                // tabPosition is the level just picked: 0 province, 1 city, 2 area. Picking levels 0
                // and 1 requests the next level by that item's id.
                switch (tabPosition) {
                    case 0:
                        provinceId = city.getCityId();
                        presenter.getCity(provinceId);
                        province = city.getCityName();
                        break;
                    case 1:
                        cityId = city.getCityId();
                        presenter.getArea(cityId);
                        cityName = city.getCityName();
                        break;
                    case 2:
                        areaId = city.getCityId();
                        areaName = city.getCityName();
                        // Names are joined with bare commas, for example picks A, B and C give
                        // "A,B,C".
                        String address = province + "," + cityName + "," + areaName;
                        // With no listener set, the popup still dismisses and the choice is
                        // dropped.
                        if (onAddressListener != null) {
                            onAddressListener.onItemClickListener(address, province, provinceId,
                                    cityName, cityId, areaName, areaId);
                        }
                        dismiss();
                        break;
                }
            }
        });

        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Returning to an earlier tab does not refetch. Lower levels keep their old lists
                // until a new pick on that tab replaces them.
                switch (tab.getIndex()) {
                    case 0:
                        selector.setCities(provinces);
                        break;
                    case 1:
                        selector.setCities(cities);
                        break;
                    case 2:
                        selector.setCities(areas);
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });
    }


    /**
     * Closing only dismisses: the listener is not called, and any picked ids and names stay in the
     * fields.
     */
    @OnClick({R.id.popup_window_address_layout_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popup_window_address_layout_close:
                dismiss();
                break;
        }
    }
}
