/*
 * Shows a dimmed popup where the user enters the current password, a new password and its
 * confirmation. The new pair is checked as the fields change focus. On confirm, the current and
 * new passwords are each turned into SHA-512 hex and both hashes go to onChangePassword.
 * validatePasswords copies the fields into the shared newPassword and confirmPassword buffers, and
 * requestPasswordChange hashes newPassword, so validation must run before the request. Every
 * dismiss clears the fields and labels and fills both buffers with spaces.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.app.Activity
import android.graphics.Rect
import android.text.Html
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.common.CryptoUtils
import app.databinding.PopupChangePasswordBinding
import app.res.ColorRes
import kr.co.dralero.valrazo.common.extension.fillWithSpaces
import kr.co.dralero.valrazo.common.extension.toCharArray
import kr.co.dralero.valrazo.common.extension.toCharArrayTrimmed
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.util.DimmedPopupWindow
import kr.co.dralero.valrazo.presentation.util.InputValidator2
import kr.co.dralero.valrazo.presentation.util.PasswordInputFilter
import kr.co.dralero.valrazo.presentation.util.ToastUtil

class ChangePasswordPopup(
    private val activity: Activity,
    private val onChangePassword: (String, String) -> Unit
) : DimmedPopupWindow(activity) {

    /**
     * The binding is lazy, but init assigns contentView from it, so the layout is inflated when
     * the popup is constructed.
     */
    private val bindingLazy = lazy { PopupChangePasswordBinding.inflate(LayoutInflater.from(activity), null, false) }
    private val binding by bindingLazy
    
    /**
     * These buffers hold the field contents from the latest validatePasswords call. They start
     * empty so that resetInputs can run even before any validation.
     */
    private var newPassword : CharArray = CharArray(0)
    private var confirmPassword : CharArray = CharArray(0)

    init {
        contentView = binding.root
        applyInputFilters()
        bindListeners()
        isFocusable = true

        setOnDismissListener {
            resetInputs()
        }
    }

    /**
     * Returns true only when the new password is non-empty, passes InputValidator2, the
     * confirmation is non-empty and the two match. Each early return leaves the later label as it
     * was, so a failing new password keeps the old confirm message.
     */
    @Synchronized
    private fun validatePasswords(): Boolean {
        newPassword = binding.etNewPassword.text.toCharArray()
        confirmPassword = binding.etConfirmPassword.text.toCharArray()

        val validateLabel = binding.textValidate
        // An empty new password clears the label without showing an error, and the confirm label
        // is not touched.
        if (newPassword.isEmpty()) {
            validateLabel.text = ""
            return false
        }

        val validationResult = InputValidator2.validatePassword(newPassword)
        if (validationResult is InputValidator2.ValidationResult.Failure) {
            validateLabel.text = validationResult.message
            validateLabel.setTextColor(ContextCompat.getColor(validateLabel.context, ColorRes.accent_1_1))
            return false
        }

        validateLabel.text = Html.fromHtml("<font color='#00C517'>알맞은 비밀번호입니다!</font>")

        val confirmLabel = binding.textConfirm
        if (confirmPassword.isEmpty()) {
            confirmLabel.text = ""
            return false
        }

        // contentEquals compares length and every char. For example, two passwords that differ
        // only in their last char give false and the mismatch message.
        if (!newPassword.contentEquals(confirmPassword)) {
            confirmLabel.text = Html.fromHtml("<font color='#eb7676'>비밀번호가 서로 일치하지 않습니다.</font>")
            return false
        }

        confirmLabel.text = Html.fromHtml("<font color='#00C517'>비밀번호가 일치합니다!</font>")
        return true
    }

    /**
     * This runs both when the field gains focus and when it loses it, while the confirm field
     * validates only when it loses focus.
     */
    private fun onNewPasswordFocusChanged(v: View, hasFocus: Boolean) {
        validatePasswords()
    }

    private fun onConfirmPasswordFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            validatePasswords()
        }
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        submitPassword()
    }

    private fun bindListeners() {
        binding.etNewPassword.setOnFocusChangeListener { v, hasFocus -> onNewPasswordFocusChanged(v, hasFocus) }
        binding.etConfirmPassword.setOnFocusChangeListener { v, hasFocus -> onConfirmPasswordFocusChanged(v, hasFocus) }
        binding.btnCancel.setOnClickListener { view -> onCancelClick(view) }
        binding.btnConfirm.setOnClickListener { view -> onConfirmClick(view) }
    }

    private fun applyInputFilters() {
        // The same filter instance is shared by both new-password fields.
        val passwordFilter = PasswordInputFilter()
        binding.etNewPassword.filters = arrayOf<InputFilter>(passwordFilter)
        binding.etConfirmPassword.filters = arrayOf<InputFilter>(passwordFilter)
    }

    /**
     * This is called from the dismiss listener, so it also runs after cancel and after a submit
     * that leads to dismissal.
     */
    private fun resetInputs() {
        binding.etPassword.setText("")
        binding.etNewPassword.setText("")
        binding.etConfirmPassword.setText("")
        binding.textConfirm.text = ""
        binding.textValidate.text = ""
        // Overwrite the password buffers so they do not linger in memory
        newPassword.fillWithSpaces()
        confirmPassword.fillWithSpaces()
    }

    /**
     * The checks run in order: current password present, current password hashed, new pair
     * validated, then the request. Only the current password is trimmed; the new fields are read
     * untrimmed.
     */
    private fun submitPassword() {
        val currentPasswordCharArray = binding.etPassword.text.toCharArrayTrimmed()
        if (currentPasswordCharArray.isEmpty()) {
            ToastUtil.showToast(activity, "현재 비밀번호를 입력해주세요")
            return
        }

        val currentPassword = CryptoUtils.sha512Hex(currentPasswordCharArray)
        // A null hash stops the submit with a dialog, and the new passwords are never checked.
        if (currentPassword == null) {
            showMessage("현재 비밀번호를 확인할 수 없습니다. 문제가 계속될 경우 문의해주세요.")
            return
        }

        if (!validatePasswords()) {
            showMessage("새로운 비밀번호가 올바르게 입력되었는지 확인하세요.")
            return
        }

        requestPasswordChange(currentPassword)
    }

    private fun showMessage(message: String) {
        MessageDialog(activity).setMessage(message).show()
    }

    fun showCentered() {
        val targetView = activity.window.decorView
        val rect = Rect()
        targetView.getWindowVisibleDisplayFrame(rect)
        // The popup is as wide as the activity's decor view, wraps its content in height and is
        // centred.
        width = targetView.width
        height = WindowManager.LayoutParams.WRAP_CONTENT
        showAtLocation(targetView, Gravity.CENTER, 0, 0)
    }

    private fun requestPasswordChange(currentPassword: String) {
        // If hashing the new password yields null, the method returns without any message.
        val hashedNewPassword = CryptoUtils.sha512Hex(newPassword) ?: return

        // The hashed new password is checked with the constant 1. On Failure, a toast appears only
        // if the message is non-null, and the callback is skipped in either case.
        val changeValid = InputValidator2.validatePasswordChange(hashedNewPassword, 1)
        if (changeValid is InputValidator2.ValidationResult.Failure) {
            changeValid.message?.let { msg ->
                ToastUtil.showToast(activity, msg)
            }
            return
        }
        // The callback receives the current hash first and the new hash second. The popup stays
        // open here.
        onChangePassword(currentPassword, hashedNewPassword)
    }
}
