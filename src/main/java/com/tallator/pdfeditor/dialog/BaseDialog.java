/*
 * Abstract base for the app's dialogs using the alert_dialog style. Its chainable setters store a
 * type, title, input type and two click listeners for a subclass's build to apply, so call the
 * setters before build.
 */
package com.tallator.pdfeditor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.tallator.pdfeditor.R;

public abstract class BaseDialog extends Dialog {
    protected int type;
    protected String title;
    protected int inputType;
    protected View.OnClickListener okListenner;
    protected View.OnClickListener cancelListenner;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);
    }

    public BaseDialog TypeDialog(int type) {
        this.type = type;
        return this;
    }
    public BaseDialog Title(String title) {
        this.title = title;
        return this;
    }


    public BaseDialog OkButtonOnClick(View.OnClickListener onClick) {
        okListenner = onClick;
        return this;
    }
    public BaseDialog CancelButtonOnClick(View.OnClickListener onClick) {
        cancelListenner = onClick;
        return this;
    }

    public BaseDialog InputType(int type) {
        this.inputType = type;
        return this;
    }

    /**
     * Subclasses attach the stored listeners to their views here and return this so calls can keep
     * chaining.
     */
    public abstract BaseDialog build();

}
