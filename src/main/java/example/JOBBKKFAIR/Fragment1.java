package example.JOBBKKFAIR;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows the personal details and the avatar of one record, read from the fragment's argument bundle.
 */
public class Fragment1 extends Fragment {
    private static final String TAG = "TabProfile";

    private static final String[] KEYS = {"name", "dateofbirth", "id_card", "gender", "height", "weight",
            "nationality", "religion", "address", "mobile", "email", "marital", "military"};
    private static final int[] IDS = {R.id.name, R.id.dateofbirth, R.id.id_card, R.id.gender, R.id.height,
            R.id.weight, R.id.nationality, R.id.religion, R.id.address, R.id.mobile, R.id.email,
            R.id.marital, R.id.military};

    Bitmap bitmap;

    ImageView img;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View v = mInflater.inflate(R.layout.layout_profile, null);

        Bundle bundle = this.getArguments();

        try {
            // With no arguments the layout is returned unfilled, the avatar showing its placeholder.
            if (bundle != null) {
                for (int i = 0; i < KEYS.length; i++) {
                    ((TextView)v.findViewById(IDS[i])).setText(bundle.getString(KEYS[i]));
                }
                img = (ImageView)v.findViewById(R.id.avatar);
                new LoadImage().execute(bundle.getString("avatarpath"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Fetches the image at the URL in args[0] off the main thread and shows it in img.
     */
    private class LoadImage extends AsyncTask<String, String, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        protected Bitmap doInBackground(String... args) {
            try {
                // A failed fetch or decode is only printed. The value returned is then whatever
                // the bitmap field already held, null if nothing loaded before.
                bitmap = BitmapFactory.decodeStream((InputStream)new URL(args[0]).getContent());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }
        protected void onPostExecute(Bitmap image) {
            // The null check keeps the image view unchanged when nothing was decoded.
            if(image != null){
                img.setImageBitmap(image);
            }
        }
    }
}
