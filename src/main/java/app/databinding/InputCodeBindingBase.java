/*
 * Holds the views of the first password-change screen as fields, so that code can reach them
 * directly without looking them up by id. These views are a phone input step, a code step with
 * four single-digit fields and its own keyboard view, and header, hint and error texts. The class
 * only stores the references: a concrete binding for the layout finds the views and hands them to
 * the constructor. No bindable variables are declared here.
 */
package app.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_modify_password_first: the phone step (containerInput) and the four-digit code step
 * (containerCode) with its own keyboard.
 */
public abstract class InputCodeBindingBase extends ViewDataBinding {
    public final TextView btnNext;

    public final TextView tvSwitchMode;

    public final LinearLayout containerCode;

    public final LinearLayout containerInput;

    public final LinearLayout editTextContainer;

    public final EditText etInput;

    public final EditText etFour;

    public final EditText etOne;

    public final EditText etThree;

    public final EditText etTwo;

    public final ImageView ivBack;

    public final KeyboardView keyboard;

    public final TextView tvCodeError;

    public final TextView tvGetCode;

    public final TextView tvSendHint;

    public final TextView tvTitle;

    /**
     * Views are taken by position, so a subclass must pass them in exactly this order. Swapping
     * two views of the same type, such as the EditTexts, would still compile but would wire the
     * wrong view to the field. localFieldCount goes to ViewDataBinding unchanged.
     */
    protected InputCodeBindingBase(Object bindingComponent, View root, int localFieldCount,
                                   TextView btnNext, TextView tvSwitchMode, LinearLayout containerCode,
                                   LinearLayout containerInput, LinearLayout editTextContainer, EditText etInput,
                                   EditText etFour, EditText etOne, EditText etThree, EditText etTwo,
                                   ImageView ivBack, KeyboardView keyboard, TextView tvCodeError,
                                   TextView tvGetCode, TextView tvSendHint, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.tvSwitchMode = tvSwitchMode;
        this.containerCode = containerCode;
        this.containerInput = containerInput;
        this.editTextContainer = editTextContainer;
        this.etInput = etInput;
        this.etFour = etFour;
        this.etOne = etOne;
        this.etThree = etThree;
        this.etTwo = etTwo;
        this.ivBack = ivBack;
        this.keyboard = keyboard;
        this.tvCodeError = tvCodeError;
        this.tvGetCode = tvGetCode;
        this.tvSendHint = tvSendHint;
        this.tvTitle = tvTitle;
    }
}
