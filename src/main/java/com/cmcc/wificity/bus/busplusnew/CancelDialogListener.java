/*
 * Negative-button listener of the delete-comment confirmation dialog; its onClick does nothing, so
 * pressing cancel only closes the dialog.
 */
package com.cmcc.wificity.bus.busplusnew;

import android.content.DialogInterface;

final class CancelDialogListener
  implements DialogInterface.OnClickListener
{
  final CommentDeleteClickListener2 deleteListener;

  CancelDialogListener(CommentDeleteClickListener2 deleteListener)
  {
    this.deleteListener = deleteListener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
