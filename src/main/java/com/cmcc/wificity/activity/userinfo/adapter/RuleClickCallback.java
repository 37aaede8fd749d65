/*
 * Callback that receives a tapped rule row's list position and rule id.
 */
package com.cmcc.wificity.activity.userinfo.adapter;

public interface RuleClickCallback {
    void onClick(int position,String ruleId);
}
