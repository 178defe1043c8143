/*
 * Wires up a highscore-radius dialog. The constructor inflates the layout into the dialog,
 * underlines the button and title text, checks the stored radius, and appends the resolved city,
 * country and postal code to their radio labels. onClick either warns that the location is
 * unavailable and leaves the dialog open, or dismisses the dialog, plays the button sound and, for
 * the OK button, compares the checked radius with the stored one. selectCurrentRadius maps a
 * Radius to its radio button id and onClick maps ids back, so both switches must list the same
 * four constants.
 */
package app.ads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privemex.flappyowlgame.R;

import dk.lantevik.highscore.HighScoreViewController;
import dk.lantevik.highscore.HighscoreActivity;
import dk.lantevik.highscore.HighscorePreferenceManager;
import dk.lantevik.highscore.HighscorePreferenceManager.Radius;

/**
 * Dialog for choosing the highscore radius. The OK button saves the checked radio button's
 * radius and refreshes the list if the radius changed.
 */
public final class RadiusDialogContent implements OnClickListener
{
   /**
    * Its controller is refreshed after a radius change, while the separate controller field
    * supplies the alert's parent activity.
    */
   private final HighscoreActivity activity;
   private final HighScoreViewController controller;
   /**
    * Dismissed on any click that is not a location-unavailable warning.
    */
   private final Dialog dialog;
   private final ViewGroup container;
   private final TextView titleView;
   private final RadioGroup radioGroup;
   protected Button okButton;

   /**
    * layoutId must contain the OK button, the title, the radio group and the radio buttons looked
    * up below.
    */
   public RadiusDialogContent(HighscoreActivity activity, HighScoreViewController controller, Dialog dialog, int layoutId)
   {
      this.activity = activity;
      this.controller = controller;
      this.dialog = dialog;
      // A null parent means the XML root's layout params are ignored, so the dialog window decides
      // the size.
      container = (ViewGroup)dialog.getLayoutInflater().inflate(layoutId, null);
      // The typeface is applied to the whole inflated tree before it becomes the dialog's content.
      FontUtil.applyTypeface(container, activity.getTypeface());
      dialog.setContentView(container);

      // btnSlideAndFlyDialog1 serves as the OK button, and onClick handles it by that id.
      okButton = (Button)container.findViewById(R.id.btnSlideAndFlyDialog1);
      okButton.setOnClickListener(this);

      titleView = (TextView)container.findViewById(R.id.slideAndFlyTitle);

      // The underline spans the whole text, from 0 to length. A later setText elsewhere would drop
      // it.
      SpannableString buttonText = new SpannableString(okButton.getText());
      buttonText.setSpan(new UnderlineSpan(), 0, buttonText.length(), 0);
      okButton.setText(buttonText);

      SpannableString titleText = new SpannableString(titleView.getText());
      titleText.setSpan(new UnderlineSpan(), 0, titleText.length(), 0);
      titleView.setText(titleText);

      radioGroup = (RadioGroup)container.findViewById(R.id.radiusDialogRadioGroup);
      // This must run after radioGroup is assigned, because selectCurrentRadius calls
      // radioGroup.check.
      selectCurrentRadius();

      // getInstance throws IllegalStateException unless LocationResolver.init ran first. After
      // construction, saveToSettings leaves each field as a stored value or "N/A".
      String country = LocationResolver.getInstance().country;
      // Each field is read through a fresh getInstance call. None may be null, because equals is
      // called on each one below.
      String city = LocationResolver.getInstance().city;
      String postalCode = LocationResolver.getInstance().postalCode;

      TextView cityRadioButton = (TextView)container.findViewById(R.id.radiusDialogCity);
      // The resolved value is appended in parentheses, so a label City becomes City (N/A) when no
      // city is known.
      cityRadioButton.setText(cityRadioButton.getText() + " (" + city + ")"); 
      // The listener is attached only when the value is "N/A". Only then does a click on this
      // button reach onClick and show the alert.
      if (city.equals("N/A")) {
         // This object handles both the OK button and the location buttons, and onClick tells them
         // apart by view id.
         cityRadioButton.setOnClickListener(this);
      }
      TextView countryRadioButton = (TextView)container.findViewById(R.id.radiusDialogCountry);
      countryRadioButton.setText(countryRadioButton.getText() + " (" + country + ")");
      if (country.equals("N/A")) {
         countryRadioButton.setOnClickListener(this);
      }
      TextView zipRadioButton = (TextView)container.findViewById(R.id.radiusDialogZipCode);
      zipRadioButton.setText(zipRadioButton.getText() + " (" + postalCode + ")");
      if (postalCode.equals("N/A")) {
         zipRadioButton.setOnClickListener(this);
      }
   }

   @Override
   public void onClick(View v) {
      // Location buttons reach this branch only if their value was "N/A". The dialog stays open so
      // another radius can be picked.
      if (v.getId() == R.id.radiusDialogCity || v.getId() == R.id.radiusDialogCountry || v.getId() == R.id.radiusDialogZipCode) {
         // Location based radius chosen without a known location
         new AlertDialog.Builder(controller.activity).setTitle("Location Unavailable")
               .setMessage("We are unable to retrieve your approximate location from the device. If you want to view location specific highscores you can try and open your Maps application and ensure that the device has a fix on your location. Then start the game again.")
               .setCancelable(true).setPositiveButton(R.string.button_ok, new LocationUnavailableDismissListener(controller))
               .setIcon(android.R.drawable.ic_dialog_map).create().show();
      } else {
         // The radio group is read after dismiss; its views still hold the checked state.
         dialog.dismiss();
         // The sound plays before the id is checked, so it also plays for a click that then
         // throws.
         SoundManager.play(SoundManager.SOUND_BUTTON);

         switch (v.getId()) {
            case R.id.btnSlideAndFlyDialog1: {
               // This is read before saving so the change test below compares against the previous
               // value.
               Radius currentRadius = HighscorePreferenceManager.getRadius();
               final Radius newRadius;
               int checkedButtonId = radioGroup.getCheckedRadioButtonId();
               switch(checkedButtonId) {
               // Each radio id maps back to the constant that selectCurrentRadius maps to it.
               case R.id.radiusDialogGlobal:
                  newRadius = Radius.Global;
                  break;
               case R.id.radiusDialogCountry:
                  newRadius = Radius.Country;
                  break;
               case R.id.radiusDialogCity:
                  newRadius = Radius.City;
                  break;
               case R.id.radiusDialogZipCode:
                  newRadius = Radius.ZipCode;
                  break;
               default:
                  // getCheckedRadioButtonId returns -1 when nothing is checked, and that case
                  // lands here.
                  throw new RuntimeException("effffff " + checkedButtonId);
               }
               // Saving and refreshing happen only on a change, so confirming the current radius
               // reloads nothing.
               if (newRadius != currentRadius) {
                  // The radius is stored before refresh is called, so anything refresh reads from
                  // the preferences already has the new value.
                  HighscorePreferenceManager.setRadius(newRadius);
                  // This goes through activity.controller, not the controller field passed to the
                  // constructor.
                  activity.controller.refresh();
               }
               break;
            } 
            default:
               // Only the OK button and the three location buttons have this object as their
               // listener.
               throw new IllegalStateException("id: " + v.getId());
         }
      }
   }

   /**
    * Checks the radio button for the stored radius. It can be called again to resync after the
    * preference changes.
    */
   public void selectCurrentRadius() {
      // The stored radius is read on each call, so a call after setRadius reflects the new value.
      Radius radius = HighscorePreferenceManager.getRadius();
      int radioButtonId;
      switch (radius) {
      case Global:
         radioButtonId = R.id.radiusDialogGlobal;
         break;
      case Country:
         radioButtonId = R.id.radiusDialogCountry;
         break;
      case City:
         radioButtonId = R.id.radiusDialogCity;
         break;
      case ZipCode:
         radioButtonId = R.id.radiusDialogZipCode;
         break;
      default:
         // A new Radius constant needs a case here and in onClick, or it ends up here.
         throw new RuntimeException("eeer");
      }
      // check also clears whichever button was checked before, since a RadioGroup keeps one
      // checked button.
      radioGroup.check(radioButtonId);
   }
}
