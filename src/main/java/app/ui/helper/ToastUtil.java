/*
 * Static helpers that show a typed ToastDialog through ToastDialogBuilder: ERROR, FINISH for
 * success, and WARN. The int overloads resolve a string resource first, and there is no resource
 * variant for errors. Each call builds a new dialog from the given activity and shows it at once.
 */
package app.ui.helper;

import androidx.fragment.app.FragmentActivity;

import com.cloud.cat.gaming.dialog.ToastDialog;
import com.cloud.cat.gaming.dialog.ToastDialogBuilder;

public class ToastUtil {

    public static void showError(FragmentActivity context, String msg) {
        ToastDialogBuilder dialog = new ToastDialogBuilder(context);
        dialog.setType(ToastDialog.Type.ERROR);
        dialog.setMessage(msg);
        dialog.show();
    }

    public static void showSuccess(FragmentActivity context, String msg) {
        ToastDialogBuilder dialog = new ToastDialogBuilder(context);
        dialog.setType(ToastDialog.Type.FINISH);
        dialog.setMessage(msg);
        dialog.show();
   }

    public static void showWarn(FragmentActivity context, String msg) {
        ToastDialogBuilder dialog = new ToastDialogBuilder(context);
        dialog.setType(ToastDialog.Type.WARN);
        dialog.setMessage(msg);
        dialog.show();
    }

    /**
     * id must be a string resource; getString throws Resources.NotFoundException for an unknown
     * id.
     */
    public static void showSuccess(FragmentActivity context, int id) {
        ToastDialogBuilder dialog = new ToastDialogBuilder(context);
        dialog.setType(ToastDialog.Type.FINISH);
        dialog.setMessage(context.getResources().getString(id));
        dialog.show();
    }

    /**
     * Same lookup as the success overload, shown with the WARN type.
     */
    public static void showWarn(FragmentActivity context, int id) {
        ToastDialogBuilder dialog = new ToastDialogBuilder(context);
        dialog.setType(ToastDialog.Type.WARN);
        dialog.setMessage(context.getResources().getString(id));
        dialog.show();
    }
}
