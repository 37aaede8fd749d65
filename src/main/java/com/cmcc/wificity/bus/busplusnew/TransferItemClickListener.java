/*
 * Picks a place from the transfer search list. The clicked adapter item is shown in searchInput,
 * put in the result intent under "bean" via IntentHelper and returned with result code 1, and then
 * the screen finishes. A null item is ignored.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.cmcc.wificity.bus.busplusnew.bean.SmartBusTransferBean;
import com.tytx.plugin.util.IntentHelper;

final class TransferItemClickListener implements AdapterView.OnItemClickListener
{
    final SmartBusTransferInputActivity activity;
    TransferItemClickListener(SmartBusTransferInputActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        SmartBusTransferBean bean = (SmartBusTransferBean) ((Adapter) parent
                .getAdapter()).getItem(position);
        if (bean != null)
        {
            activity.searchInput.setText(bean.getName());
            Intent intent = new Intent();
            IntentHelper.putExtra(intent, "bean", bean);
            // Callers read the pick by result code 1, not RESULT_OK (-1).
            activity.getActivity().setResult(1, intent);
            activity.finish();
        }
    }
}
