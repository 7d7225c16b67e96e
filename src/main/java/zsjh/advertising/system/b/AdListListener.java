/*
 * Receives a loaded list of ads, or an error message instead.
 */
package zsjh.advertising.system.b;

import java.util.List;

import zsjh.advertising.system.model.AdInfo;

public interface AdListListener {
    void onAdListLoaded(List<AdInfo> adInfoList);

    void onError(String message);
}
