/*
 * A true first argument shows an indeterminate progress dialog with the second argument as its
 * message; false dismisses the latest one, or ends in null if none was shown.
 */
package cn.IxviBex;

import android.app.ProgressDialog;

import com.adobe.fre.*;

public class NativeLoading extends IxviBexFunction
{
    static ProgressDialog dialog;

    FREObject run(FREContext ctx, FREObject[] args) throws Exception
    {
        if (args[0].getAsBool()) dialog = ProgressDialog.show(ctx.getActivity(), null, args[1].getAsString(), true);
        else dialog.dismiss();
        return null;
    }
}
