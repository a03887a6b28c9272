/*
 * Binds the login screen's views into a LoginScreen's fields. The constructor looks up each of the
 * sixteen views by id in the given view tree. unbind detaches from the screen and sets every one
 * of those sixteen fields back to null.
 */
package pfms.cga.com.bankdashboard.activities.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.cunoraz.gifview.library.GifView;
import com.daimajia.slider.library.SliderLayout;

import pfms.cga.com.R;

public class LoginScreen_ViewBinding implements Unbinder {
  private LoginScreen target;

  /**
   * This constructor searches from the window's decor view, so setContentView must already have
   * run on the screen.
   */
  public LoginScreen_ViewBinding(LoginScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is missing or the view has another
   * type. Lookups run in order, so a layout missing one view leaves every later field unset.
   */
  public LoginScreen_ViewBinding(LoginScreen target, View source) {
    this.target = target;

    target.govtlogo = Utils.findRequiredViewAsType(source, R.id.govtlogo, "field 'govtlogo'", ImageView.class);
    // This field name differs from its id: gifView is taken from the view with id gif1.
    target.gifView = Utils.findRequiredViewAsType(source, R.id.gif1, "field 'gifView'", GifView.class);
    target.topimageLayout = Utils.findRequiredViewAsType(source, R.id.topimage_layout, "field 'topimageLayout'", LinearLayout.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider, "field 'sliderLayout'", SliderLayout.class);
    target.bankuserRadiobutton = Utils.findRequiredViewAsType(source, R.id.bankuser_radiobutton, "field 'bankuserRadiobutton'", RadioButton.class);
    target.adminuserRadiobutton = Utils.findRequiredViewAsType(source, R.id.adminuser_radiobutton, "field 'adminuserRadiobutton'", RadioButton.class);
    target.schemeuserRadiobutton = Utils.findRequiredViewAsType(source, R.id.schemeuser_radiobutton, "field 'schemeuserRadiobutton'", RadioButton.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.mobilenoEdittext = Utils.findRequiredViewAsType(source, R.id.mobileno_edittext, "field 'mobilenoEdittext'", EditText.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.sendotpButton = Utils.findRequiredViewAsType(source, R.id.sendotp_button, "field 'sendotpButton'", Button.class);
    target.pinView = Utils.findRequiredViewAsType(source, R.id.pinView, "field 'pinView'", PinView.class);
    target.verifyotpButton = Utils.findRequiredViewAsType(source, R.id.verifyotp_button, "field 'verifyotpButton'", Button.class);
    target.sendotpLayout = Utils.findRequiredViewAsType(source, R.id.sendotp_layout, "field 'sendotpLayout'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // ccauserRadiobutton is bound last, after the container layouts, so it is the first field left
    // unset if any earlier lookup fails.
    target.ccauserRadiobutton = Utils.findRequiredViewAsType(source, R.id.ccauser_radiobutton, "field 'ccauserRadiobutton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before the fields are nulled, so a second unbind throws
    // IllegalStateException instead of touching the screen again.
    LoginScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any use of these fields on the screen throws NullPointerException until the
    // screen is bound again.
    target.govtlogo = null;
    target.gifView = null;
    target.topimageLayout = null;
    target.sliderLayout = null;
    target.bankuserRadiobutton = null;
    target.adminuserRadiobutton = null;
    target.schemeuserRadiobutton = null;
    target.radiogroup = null;
    target.mobilenoEdittext = null;
    target.loginLayout = null;
    target.sendotpButton = null;
    target.pinView = null;
    target.verifyotpButton = null;
    target.sendotpLayout = null;
    target.layout = null;
    target.ccauserRadiobutton = null;
  }
}
