/*
 * On a click, removes one path from the adapter's selected paths and replays a click on the
 * matching grid item. When no paths remain, it clears select mode and the activity's busy flag,
 * then refreshes the adapter.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import android.view.View;

final class SelectionClickListener implements View.OnClickListener {
    private final String path;
    final SelectedImageAdapter adapter;

    SelectionClickListener(SelectedImageAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public final void onClick(View v) {
        adapter.paths.remove(path);
        // 模拟点击网格中对应的图片项，失败时忽略
        try {
            // The grid's position and id for this path come from the activity's lookups. Any
            // exception here, including one for a path missing from them, is ignored.
            adapter.activity
                    .imageGrid
                    .performItemClick(
                            null,
                            adapter.activity.positions.get(path),
                            adapter.activity.ids.get(path));
        } catch (Exception e) {
        }
        if (adapter.paths.isEmpty()) {
            adapter.selectMode = false;
            adapter.activity.busy = false;
        }
        adapter.notifyDataSetChanged();
    }
}
