// Stand-in for the QQ SDK's com.tencent.tauth.IUiListener.
package com.tencent.tauth;

/** The public name of the SDK's listener type b. */
public interface IUiListener extends b {
}
