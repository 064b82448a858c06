package app.handlers;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * A dialog and the handler that receives its button messages.
 */
public final class DialogController {
    public Handler handler;
    public DialogInterface dialog;
}
