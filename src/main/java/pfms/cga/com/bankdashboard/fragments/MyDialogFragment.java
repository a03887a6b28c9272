/*
 * Shows a dialog whose content depends on an integer "button" argument: it sets a heading, shows
 * or hides the type-ID and debit-mode sections, and fills two spinners from paired label and key
 * string arrays. Spinner selections are written straight into static fields on LoginScreen, so the
 * chosen keys are shared with any other code that reads those fields. Pressing the show button
 * picks a fragment for the same argument value, swaps it into the host activity's container_frame
 * and dismisses the dialog. onCreateView drives the setup order: read the argument, set the
 * heading, build arrays and spinners, then set section visibility.
 */
package pfms.cga.com.bankdashboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import pfms.cga.com.R;
import pfms.cga.com.bankdashboard.activities.login.LoginScreen;

public class MyDialogFragment extends DialogFragment {

  /**
   * Inflated root, kept so the later initialize steps can find their views inside it.
   */
  private View localView;

  /**
   * Each label array pairs by index with its Keys array: the spinner shows the labels and the
   * listener stores the key at the same position, so a Keys array must be at least as long as its
   * labels.
   */
  private String[] typeIDArray;
  private String[] typeIDArrayKeys;

  private String[] typeIDArray_DebitMode;
  private String[] typeIDArrayKeys_DebitMode;

  private String[] debitModeArray;
  private String[] debitModeArrayKeys;

  private TextView heading_TextView;
  private Button showButton;

  private Spinner Spinner_TypeID;
  private Spinner Spinner_DebitMode;

  private View debitMode_Layout;
  private View typeId_Layout;

  /**
   * Screen selector taken from the "button" argument; 1 to 6 set the heading and sections, and 1
   * to 8 pick a fragment on show. Bundle.getInt returns 0 when the key is absent, which matches no
   * case.
   */
  private int value;

  public MyDialogFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    localView = layoutInflater.inflate(R.layout.activity_dialog, viewGroup, false);
    heading_TextView = localView.findViewById(R.id.heading_textview);

    // Must be read before setText_HeadingTextView and the initialize steps, since they all branch
    // on value.
    value = getArguments().getInt("button");
    // Marks the host activity's window as secure, which keeps its content out of screenshots and
    // off non-secure displays; nothing in this class clears the flag when the dialog closes.
    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

    setText_HeadingTextView();

    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    initialize();
    initialize_Layouts();
    return localView;
  }

  private void setText_HeadingTextView() {
    // Values without a case here, such as 7 or 8, leave the heading text as inflated.
    switch (value) {
      case 1: {
        heading_TextView.setText(getResources().getString(R.string.accountvalidationsummary_text));
      }
      break;

      case 2: {
        heading_TextView.setText(getResources().getString(R.string.banktransactionstatement_text));
      }
      break;

      case 3: {
        heading_TextView.setText(getResources().getString(R.string.debitpendingsummary_text));
      }
      break;

      case 4: {
        heading_TextView.setText(getResources().getString(R.string.creditpendingsummary_text));
      }
      break;

      case 5: {
        heading_TextView.setText(getResources().getString(R.string.scrollpendingsummary_text));
      }
      break;

      case 6: {
        heading_TextView.setText(getResources().getString(R.string.acknackpendingsummary_text));
      }
      break;
    }

  }

  private void initialize_Layouts() {
    debitMode_Layout = localView.findViewById(R.id.layout_debitmode);
    typeId_Layout = localView.findViewById(R.id.layout_typeid);

    // Sets the starting visibility of both sections for each value; for 3 and 4 the type-ID
    // listener can later hide the debit-mode section again. Values without a case keep the
    // layout's own visibility.
    switch (value) {
      case 1: {
        debitMode_Layout.setVisibility(View.GONE);
        debitMode_Layout.setEnabled(false);
        typeId_Layout.setVisibility(View.VISIBLE);
        typeId_Layout.setEnabled(true);
      }
      break;

      case 2: {
        debitMode_Layout.setVisibility(View.GONE);
        debitMode_Layout.setEnabled(false);
        typeId_Layout.setVisibility(View.GONE);
        typeId_Layout.setEnabled(false);
      }
      break;

      case 3: {
        debitMode_Layout.setVisibility(View.VISIBLE);
        debitMode_Layout.setEnabled(true);
        typeId_Layout.setVisibility(View.VISIBLE);
        typeId_Layout.setEnabled(true);
      }
      break;

      case 4: {
        debitMode_Layout.setVisibility(View.VISIBLE);
        debitMode_Layout.setEnabled(true);
        typeId_Layout.setVisibility(View.VISIBLE);
        typeId_Layout.setEnabled(true);
      }
      break;

      case 5: {
        debitMode_Layout.setVisibility(View.GONE);
        debitMode_Layout.setEnabled(false);
        typeId_Layout.setVisibility(View.VISIBLE);
        typeId_Layout.setEnabled(true);
      }
      break;


      case 6: {
        debitMode_Layout.setVisibility(View.VISIBLE);
        debitMode_Layout.setEnabled(true);
        typeId_Layout.setVisibility(View.VISIBLE);
        typeId_Layout.setEnabled(true);
      }
      break;
    }
  }

  private void initialize() {
    initialize_Arrays();
    initialize_Spinners();
    initialize_ShowButton();
  }

  private void initialize_Arrays() {
    typeIDArray = new String[getResources().getStringArray(R.array.typeIDArray).length];
    typeIDArray = getResources().getStringArray(R.array.typeIDArray);

    typeIDArrayKeys = new String[getResources().getStringArray(R.array.typeIDArrayKeys).length];
    typeIDArrayKeys = getResources().getStringArray(R.array.typeIDArrayKeys);

    typeIDArray_DebitMode = new String[getResources().getStringArray(R.array.typeIDArray_DebitMode).length];
    typeIDArray_DebitMode = getResources().getStringArray(R.array.typeIDArray_DebitMode);

    typeIDArrayKeys_DebitMode = new String[getResources().getStringArray(R.array.typeIDArrayKeys_DebitMode).length];
    typeIDArrayKeys_DebitMode = getResources().getStringArray(R.array.typeIDArrayKeys_DebitMode);

    debitModeArray = new String[getResources().getStringArray(R.array.debitModeArray).length];
    debitModeArray = getResources().getStringArray(R.array.debitModeArray);

    debitModeArrayKeys = new String[getResources().getStringArray(R.array.debitModeArrayKeys).length];
    debitModeArrayKeys = getResources().getStringArray(R.array.debitModeArrayKeys);
  }

  private void initialize_Spinners() {
    initialize_TypeID_Spinner();
    initialize_DebitMode_Spinner();
  }

  private void initialize_TypeID_Spinner() {
    Spinner_TypeID = localView.findViewById(R.id.spinner_typeid);

    ArrayAdapter arrayAdapter = null;

    // Values 3 to 6 use the debit-mode variant of the type list; 1, 2 and any other value use the
    // plain list.
    if (value == 3 || value == 4 || value == 5 || value == 6) {
      arrayAdapter = new ArrayAdapter(getActivity(), R.layout.single_row_spinner, typeIDArray_DebitMode);
    } else {
      arrayAdapter = new ArrayAdapter(getActivity(), R.layout.single_row_spinner, typeIDArray);
    }

    Spinner_TypeID.setAdapter(arrayAdapter);
    Spinner_TypeID.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // This value test must match the one that chose the adapter, so the key array lines up
        // with the labels shown; otherwise position would index the wrong array.
        if (value == 3 || value == 4 || value == 5 || value == 6) {
          LoginScreen.selectedTypeID = typeIDArrayKeys_DebitMode[position];
        } else {
          LoginScreen.selectedTypeID = typeIDArrayKeys[position];
        }

        // Only the debit and credit pending screens react to the type ID: key "1" shows the
        // debit-mode section, key "2" hides it, and any other key leaves visibility unchanged. For
        // example, with value 4 and a selection whose key is "2", debitMode_Layout becomes GONE
        // and disabled. matches treats its argument as a regex over the whole string, so "12" does
        // not match "1".
        if (value == 3 || value == 4) {

          if (LoginScreen.selectedTypeID.matches("1")) {
            debitMode_Layout.setVisibility(View.VISIBLE);
            debitMode_Layout.setEnabled(true);
            typeId_Layout.setVisibility(View.VISIBLE);
            typeId_Layout.setEnabled(true);
          } else if (LoginScreen.selectedTypeID.matches("2")) {
            debitMode_Layout.setVisibility(View.GONE);
            debitMode_Layout.setEnabled(false);
            typeId_Layout.setVisibility(View.VISIBLE);
            typeId_Layout.setEnabled(true);
          }
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });
  }

  private void initialize_DebitMode_Spinner() {
    Spinner_DebitMode = localView.findViewById(R.id.spinner_debitmode);
    ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.single_row_spinner, debitModeArray);

    Spinner_DebitMode.setAdapter(arrayAdapter);
    Spinner_DebitMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Stores the key at the selected position into the static LoginScreen.selectedDebitMode,
        // replacing any earlier choice.
        LoginScreen.selectedDebitMode = debitModeArrayKeys[position];
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });
  }

  private void initialize_ShowButton() {
    showButton = localView.findViewById(R.id.show_button);
    showButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Values 7 and 8 get fragments here even though the heading and section switches have no
        // case for them.
        Fragment fragment = null;
        switch (value) {
          case 1: {
            fragment = new PrakharAccValidationFragment();
          }
          break;

          case 2: {
            fragment = new PrakharBankTransactionStatementFragment();
          }
          break;

          case 3: {
            fragment = new PrakharDebitPendingSummaryFragment();
          }
          break;

          case 4: {
            fragment = new PrakharCreditPendingSummaryFragment();
          }
          break;

          case 5: {
            fragment = new PrakharScrollPendingFragment();
          }
          break;

          case 6: {
            fragment = new PrakharACKNackPendingFragment();
          }
          break;

          case 7: {
            fragment = new SFTPDownTimeFragment();
          }
          break;

          case 8: {
            fragment = new FilesErrorCount();
          }
          break;

          default: {
            fragment = null;
          }
          break;

        }

        // Replaces whatever fragment sits in container_frame with the chosen one, using slide
        // animations for enter, exit and the two pop directions; the transaction is not added to
        // the back stack, and the dialog is dismissed after commit is scheduled.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_enter, R.anim.slide_exit);
        fragmentTransaction.replace(R.id.container_frame, fragment);
        fragmentTransaction.commit();

        getDialog().dismiss();
      }
    });
  }
}
