package com.valbenex.APP.Model.address;

import android.content.Context;

import com.google.gson.Gson;
import com.valbenex.APP.callback.address.AddressProvider;
import com.valbenex.APP.callback.error.ApiError;
import com.valbenex.APP.callback.error.ApiListener;
import com.valbenex.APP.callback.error.ApiRequester;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Region picker data from the server: each level is the list of regions whose parent is the given
 * id, and provinces are the regions under parent 0. Unlike DefaultAddressProvider, which always
 * sends empty lists, the lists here come from the region endpoint. A failed or non-1 reply sends
 * an empty list, so the picker is never left waiting.
 */
public class TestAddressProvider implements AddressProvider {
    private final String regionUrl = "https://api.shop.example/appinlet/Region/lists"; // 省市区街道

    @Override
    public void provideProvinces(ListCallback<Province> listener, Context context) {
        load(0, Province.class, listener, context);
    }

    @Override
    public void provideCitiesWith(int provinceId, ListCallback<City> listener, Context context) {
        load(provinceId, City.class, listener, context);
    }

    @Override
    public void provideCountiesWith(int cityId, ListCallback<County> listener, Context context) {
        load(cityId, County.class, listener, context);
    }

    @Override
    public void provideStreetsWith(int countyId, ListCallback<Street> listener, Context context) {
        load(countyId, Street.class, listener, context);
    }

    /**
     * Asks for the children of parentId and parses each entry of "data" ({id, name}) as type.
     */
    private <T> void load(int parentId, final Class<T> type, final ListCallback<T> listener, Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("parentId", parentId);
        new ApiRequester(context, new ApiListener() {
            @Override
            public void postView(String result) {
                List<T> list = new ArrayList<>();
                try {
                    JSONObject object = new JSONObject(result);
                    JSONArray data = object.optJSONArray("data");
                    if (object.optInt("status") == 1 && data != null) {
                        Gson gson = new Gson();
                        for (int i = 0; i < data.length(); i++) {
                            list.add(gson.fromJson(data.getJSONObject(i).toString(), type));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.send(list);
            }

            @Override
            public void fail(ApiError error) {
                listener.send(new ArrayList<T>());
            }
        }).requestJson(regionUrl, params, false);
    }
}
