/*
 * Flattens a two-level tree of ranking nodes into the presenter's category list and posts 1, or 3
 * on a network or parse failure.
 */
package mf.tingshu.xs.book;

import java.io.IOException;

import tingshu.model.bean.Category;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RankCallback implements okhttp3.Callback {
    final RankPresenter presenter;


    RankCallback(RankPresenter presenter) {
        this.presenter = presenter;
    }

    public void onFailure(okhttp3.Call call, IOException exception) {
        presenter.handler.sendEmptyMessage(3);
    }

    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String responseText = response.body().string();

        try {
            JSONObject res = new JSONObject(responseText);
            // The list is cleared only after the root parses.
            presenter.rankings.clear();
            // Each top-level node holds its own "nodes" array, and only the inner entries become
            // categories: groups of 3 and 4 entries give 7 categories in order.
            JSONArray data = res.getJSONObject("data").getJSONArray("nodes");
            for (int i = 0; i < data.length(); i++) {
                // A group without an inner "nodes" array throws and aborts the whole parse, after
                // earlier groups were already added.
                JSONArray items = data.getJSONObject(i).getJSONArray("nodes");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    Category category = new Category();
                    category.setCategoryId(item.optInt("id"));
                    category.setCategoryName(item.optString("title"));
                    presenter.rankings.add(category);
                }
            }
            presenter.handler.sendEmptyMessage(1);
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.handler.sendEmptyMessage(3);
        }
    }
}
