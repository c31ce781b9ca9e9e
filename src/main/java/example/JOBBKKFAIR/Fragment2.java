/*
 * Fills an education and skills screen from the fragment's argument Bundle, all inside
 * onCreateView. The method inflates layout_edu, copies plain string values into TextViews, then
 * turns coded strings into check-box states. Each language skill (listen, talk, read, write, for
 * th and en) arrives as "1", "2" or "3" and selects one of three boxes. The can_drive, vehicles
 * and license values arrive as digit strings that select the motorcycle box, the car box or both.
 * The work runs once per view creation, reading arguments that must be set before the fragment is
 * shown; without them the layout comes back unfilled.
 */
package example.JOBBKKFAIR;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

public class Fragment2 extends Fragment  {
    private static final String TAG = "TabEdu";

    private TextView talent;
    private CheckBox listen_th_f,listen_th_g,listen_th_ex;

    ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Builds an inflater from the host activity instead of using the one passed in, and
        // inflates with no parent; the fragment framework attaches the returned view to the
        // container itself.
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View v = mInflater.inflate(R.layout.layout_edu, null);

        // getArguments returns null when setArguments was never called, and then every fill step
        // below is skipped.
        Bundle bundle = this.getArguments();

        // One try block covers all lookups and switches, so the first exception stops filling at
        // that point. Values already set stay on screen, and the view is still returned.
        try {

            if (bundle != null) {
                // Every id must exist in layout_edu. A missing id makes findViewById return null,
                // and the first call on that view throws into the catch below.
                TextView edu_name = (TextView)v.findViewById(R.id.edu_name);
                TextView edu_province = (TextView)v.findViewById(R.id.edu_province);
                TextView edu_level = (TextView)v.findViewById(R.id.edu_level);
                TextView edu_subject = (TextView)v.findViewById(R.id.edu_subject);
                TextView edu_gpa = (TextView)v.findViewById(R.id.edu_gpa);
                TextView talent = (TextView)v.findViewById(R.id.talent);
                TextView typing_th = (TextView)v.findViewById(R.id.typing_th);
                TextView typing_en = (TextView)v.findViewById(R.id.typing_en);
                CheckBox listen_th_ex = (CheckBox)v.findViewById((R.id.listen_th_ex));
                CheckBox listen_th_g = (CheckBox)v.findViewById((R.id.listen_th_g));
                CheckBox listen_th_f = (CheckBox)v.findViewById((R.id.listen_th_f));
                CheckBox listen_en_ex = (CheckBox)v.findViewById((R.id.listen_en_ex));
                CheckBox listen_en_g = (CheckBox)v.findViewById((R.id.listen_en_g));
                CheckBox listen_en_f = (CheckBox)v.findViewById((R.id.listen_en_f));
                CheckBox talk_th_ex = (CheckBox)v.findViewById((R.id.talk_th_ex));
                CheckBox talk_th_g = (CheckBox)v.findViewById((R.id.talk_th_g));
                CheckBox talk_th_f = (CheckBox)v.findViewById((R.id.talk_th_f));
                CheckBox talk_en_ex = (CheckBox)v.findViewById((R.id.talk_en_ex));
                CheckBox talk_en_g = (CheckBox)v.findViewById((R.id.talk_en_g));
                CheckBox talk_en_f = (CheckBox)v.findViewById((R.id.talk_en_f));
                CheckBox read_th_ex = (CheckBox)v.findViewById((R.id.read_th_ex));
                CheckBox read_th_g = (CheckBox)v.findViewById((R.id.read_th_g));
                CheckBox read_th_f = (CheckBox)v.findViewById((R.id.read_th_f));
                CheckBox read_en_ex = (CheckBox)v.findViewById((R.id.read_en_ex));
                CheckBox read_en_g = (CheckBox)v.findViewById((R.id.read_en_g));
                CheckBox read_en_f = (CheckBox)v.findViewById((R.id.read_en_f));
                CheckBox write_th_ex = (CheckBox)v.findViewById((R.id.write_th_ex));
                CheckBox write_th_g = (CheckBox)v.findViewById((R.id.write_th_g));
                CheckBox write_th_f = (CheckBox)v.findViewById((R.id.write_th_f));
                CheckBox write_en_ex = (CheckBox)v.findViewById((R.id.write_en_ex));
                CheckBox write_en_g = (CheckBox)v.findViewById((R.id.write_en_g));
                CheckBox write_en_f = (CheckBox)v.findViewById((R.id.write_en_f));
                CheckBox can_drive_car = (CheckBox)v.findViewById((R.id.can_drive_car));
                CheckBox license_car = (CheckBox)v.findViewById((R.id.license_car));
                CheckBox vehicles_car = (CheckBox)v.findViewById((R.id.vehicles_car));
                CheckBox can_drive_motorcycle = (CheckBox)v.findViewById((R.id.can_drive_motorcycle));
                CheckBox license_motorcycle = (CheckBox)v.findViewById((R.id.license_motorcycle));
                CheckBox vehicles_motorcycle = (CheckBox)v.findViewById((R.id.vehicles_motorcycle));

                // TextView.setText turns a null string into empty text, so a missing key here
                // shows as a blank field rather than failing. The switches below do not tolerate a
                // missing key.
                edu_name.setText(getArguments().getString("edu_name"));
                edu_province.setText(getArguments().getString("edu_province"));
                edu_level.setText(getArguments().getString("edu_level"));
                edu_subject.setText(getArguments().getString("edu_subject"));
                edu_gpa.setText(getArguments().getString("edu_gpa"));
                talent.setText(getArguments().getString("talent"));
                typing_th.setText(getArguments().getString("typing_th"));
                typing_en.setText(getArguments().getString("typing_en"));

                // Logs the raw codes at verbose level before they are mapped, so a value that
                // matches no case, or a missing key, can be seen in the log.
                Log.v(TAG,"Listen TH "+ getArguments().getString("listen_th"));
                Log.v(TAG,"Talk TH "+ getArguments().getString("talk_th"));
                Log.v(TAG,"Read TH "+ getArguments().getString("read_th"));
                Log.v(TAG,"Write TH "+ getArguments().getString("write_th"));

                Log.v(TAG,"Talk EN "+ getArguments().getString("talk_en"));
                Log.v(TAG,"Listen EN "+ getArguments().getString("listen_en"));
                Log.v(TAG,"Read EN "+ getArguments().getString("read_en"));
                Log.v(TAG,"Write En "+ getArguments().getString("write_en"));


                Log.v(TAG,"License "+ getArguments().getString("license"));

                // Skill levels "1", "2" and "3" map to the _f, _g and _ex check boxes
                switch (getArguments().getString("listen_th")){
                    // A String switch compares with equals, so a null value throws a
                    // NullPointerException, which is caught below and skips every later switch. A
                    // value outside "1" to "3", such as "0" or "", matches no case and leaves all
                    // three boxes as inflated. Each case flips the chosen box's current state
                    // rather than setting it true, so the shown result depends on that box's state
                    // in the layout.
                    case "1" :
                        listen_th_f.setChecked((!listen_th_f.isChecked()));
                        break;
                    case "2" :
                        listen_th_g.setChecked( (!listen_th_g.isChecked()));
                        break;
                    case "3" :
                        listen_th_ex.setChecked((!listen_th_ex.isChecked()));
                        break;
                }

                // talk_th uses the same mapping: "1" flips talk_th_f, "2" talk_th_g, "3"
                // talk_th_ex.
                switch (getArguments().getString("talk_th")){
                    case "1" :
                        talk_th_f.setChecked((!talk_th_f.isChecked()));
                        break;
                    case "2" :
                        talk_th_g.setChecked( (!talk_th_g.isChecked()));
                        break;
                    case "3" :
                        talk_th_ex.setChecked((!talk_th_ex.isChecked()));
                        break;
                }

                switch (getArguments().getString("read_th")){
                    case "1" :
                        read_th_f.setChecked((!read_th_f.isChecked()));
                        break;
                    case "2" :
                        read_th_g.setChecked( (!read_th_g.isChecked()));
                        break;
                    case "3" :
                        read_th_ex.setChecked((!read_th_ex.isChecked()));
                        break;

                }

                // write_th follows the same pattern. A missing key here still leaves listen_th,
                // talk_th and read_th already applied.
                switch (getArguments().getString("write_th")){
                    case "1" :
                        write_th_f.setChecked((!write_th_f.isChecked()));
                        break;
                    case "2" :
                        write_th_g.setChecked( (!write_th_g.isChecked()));
                        break;
                    case "3" :
                        write_th_ex.setChecked((!write_th_ex.isChecked()));
                        break;
                }

                // The four en switches repeat the th mapping onto the _en boxes. Their order
                // matters only in deciding which ones run before a missing key throws.
                switch (getArguments().getString("listen_en")){
                    case "1" :
                        listen_en_f.setChecked((!listen_en_f.isChecked()));
                        break;
                    case "2" :
                        listen_en_g.setChecked( (!listen_en_g.isChecked()));
                        break;
                    case "3" :
                        listen_en_ex.setChecked((!listen_en_ex.isChecked()));
                        break;
                }

                switch (getArguments().getString("talk_en")){
                    case "1" :
                        talk_en_f.setChecked((!talk_en_f.isChecked()));
                        break;
                    case "2" :
                        talk_en_g.setChecked( (!talk_en_g.isChecked()));
                        break;
                    case "3" :
                        talk_en_ex.setChecked((!talk_en_ex.isChecked()));
                        break;
                }

                switch (getArguments().getString("read_en")){
                    case "1" :
                        read_en_f.setChecked((!read_en_f.isChecked()));
                        break;
                    case "2" :
                        read_en_g.setChecked( (!read_en_g.isChecked()));
                        break;
                    case "3" :
                        read_en_ex.setChecked((!read_en_ex.isChecked()));
                        break;
                }

                switch (getArguments().getString("write_en")){
                    case "1" :
                        write_en_f.setChecked((!write_en_f.isChecked()));
                        break;
                    case "2" :
                        write_en_g.setChecked( (!write_en_g.isChecked()));
                        break;
                    case "3" :
                        write_en_ex.setChecked((!write_en_ex.isChecked()));
                        break;
                }

                // can_drive is a string of digits in which "1" selects the motorcycle box and "2"
                // the car box. For example, "12" flips both boxes. "23" flips only the car box,
                // the same as "2", and "123" flips both, the same as "12". Other values, such as
                // "3" or "13", match no case and change nothing.
                switch (getArguments().getString("can_drive")){
                    case "1" :
                        can_drive_motorcycle.setChecked((!can_drive_motorcycle.isChecked()));
                        break;
                    case "2" :
                        can_drive_car.setChecked( (!can_drive_car.isChecked()));
                        break;
                    case "23" :
                        can_drive_car.setChecked((!can_drive_car.isChecked()));
                        break;
                    case "12" :
                        can_drive_car.setChecked((!can_drive_car.isChecked()));
                        can_drive_motorcycle.setChecked((!can_drive_motorcycle.isChecked()));
                        break;
                    case "123" :
                        can_drive_car.setChecked((!can_drive_car.isChecked()));
                        can_drive_motorcycle.setChecked((!can_drive_motorcycle.isChecked()));
                        break;

                }

                // vehicles uses the same digit mapping as can_drive, applied to the
                // vehicles_motorcycle and vehicles_car boxes.
                switch (getArguments().getString("vehicles")){
                    case "1" :
                        vehicles_motorcycle.setChecked((!vehicles_motorcycle.isChecked()));
                        break;
                    case "2" :
                        vehicles_car.setChecked( (!vehicles_car.isChecked()));
                        break;
                    case "23" :
                        vehicles_car.setChecked((!vehicles_car.isChecked()));
                        break;
                    case "12" :
                        vehicles_car.setChecked((!vehicles_car.isChecked()));
                        vehicles_motorcycle.setChecked((!vehicles_motorcycle.isChecked()));
                        break;
                    case "123" :
                        vehicles_car.setChecked((!vehicles_car.isChecked()));
                        vehicles_motorcycle.setChecked((!vehicles_motorcycle.isChecked()));
                        break;

                }

                // license uses the same digit mapping, applied to the license_ boxes. Because it
                // is the last switch, every earlier field and box has already been applied if this
                // key is missing.
                switch (getArguments().getString("license")){
                    case "1" :
                        license_motorcycle.setChecked((!license_motorcycle.isChecked()));
                        break;
                    case "2" :
                        license_car.setChecked( (!license_car.isChecked()));
                        break;
                    case "23" :
                        license_car.setChecked((!license_car.isChecked()));
                        break;
                    case "12" :
                        license_car.setChecked((!license_car.isChecked()));
                        license_motorcycle.setChecked((!license_motorcycle.isChecked()));
                        break;
                    case "123" :
                        license_car.setChecked((!license_car.isChecked()));
                        license_motorcycle.setChecked((!license_motorcycle.isChecked()));
                        break;

                }

            }
        } catch (Exception e) {
            // Prints the stack trace to standard error and carries on. The user sees a partly
            // filled screen with no message.
            e.printStackTrace();
        }

        // The inflated view is returned on every path: with no arguments, after a caught
        // exception, or fully filled.
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setFont(TextView talent,Context context){
        Typeface.createFromAsset(context.getAssets(),"fontawesome-webfont.ttf");
    }

}
