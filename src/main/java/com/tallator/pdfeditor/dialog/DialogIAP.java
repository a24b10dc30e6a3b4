package com.tallator.pdfeditor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.tallator.pdfeditor.R;

/**
 * Call setListener before the OK button is clicked or the dialog is dismissed after
 * setOnDismissListener, since both call commucationDialogIAP without a null check.
 */
public class DialogIAP extends Dialog {
    private Button btn_ok_iap;
    public CommucationDialogIAP commucationDialogIAP;
    public DialogIAP(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_iap_suggest);
        initView();
        setCancelable(true);
    }

    public void initView() {
        btn_ok_iap = (Button) findViewById(R.id.btn_ok_iap);
        btn_ok_iap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commucationDialogIAP.clickOK();
            }
        });
    }

    /**
     * Once a dismiss listener is registered, each dismissal calls it, when it is not null, and then
     * clickDismiss.
     */
    @Override
    public void setOnDismissListener(@Nullable final DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss(dialog);
                }
                commucationDialogIAP.clickDismiss();
            }
        });
    }

    public void setListener(CommucationDialogIAP commucationDialogIAP){
        this.commucationDialogIAP = commucationDialogIAP;
    }

    public interface CommucationDialogIAP{
        void clickOK();
        void clickDismiss();
    }
}
