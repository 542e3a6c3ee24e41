/*
 * Shows the diagnostics JSON as a list of titled sections: each top-level key becomes a section
 * header, and each entry of the object it maps to becomes a key/value row inside that section. All
 * views are built in onCreateView from AppInteractor data and colors, and onResume clears a window
 * flag on the host activity.
 */
package feedback.attachments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resources.ColorToken;

import com.zoho.zcaller.interactor.AppInteractor;

import java.util.Iterator;

import org.json.JSONObject;

public class JsonInfoFragment extends Fragment {
    public View rootView;

    public JsonInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.json_info_layout, container, false);
        // Each top-level value must be a JSON object and each inner value must be readable as a
        // string; the first one that fails throws, is caught below and stops the build, and
        // sections already added stay on screen.
        JSONObject jsonObject = AppInteractor.INSTANCE.buildDiagnostics();

        try {
            Iterator it = jsonObject.keys();

            while (it.hasNext()) {
                String key = (String) it.next();
                JSONObject subObject = jsonObject.getJSONObject(key);
                // Inflated against the scroll container for its layout params but not attached; it
                // is added explicitly below with match-parent width and wrap-content height.
                RelativeLayout relLay = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.json_data_lay, (ViewGroup) rootView.findViewById(R.id.json_scroll_view), false);
                View vr = relLay.findViewById(R.id.view_line);
                AppInteractor.INSTANCE.getClass();
                vr.setBackgroundColor(ColorToken.sys_border_1.getColor(AppInteractor.INSTANCE.currentContext()));
                relLay.setBackgroundColor(AppInteractor.INSTANCE.containerPrimaryColor());
                ((TextView) relLay.getChildAt(0)).setText(key);
                ((TextView) relLay.getChildAt(0)).setTextColor(ColorToken.sys_content_secondary.getColor(AppInteractor.INSTANCE.currentContext()));
                ((TextView) relLay.getChildAt(0)).setTypeface(Typeface.create("sans-serif-medium", 0));
                AppInteractor.INSTANCE.getClass();
                // Child 2 of the section layout is the LinearLayout that receives the rows; child
                // 0 is the title TextView styled above.
                LinearLayout l_lay = (LinearLayout) relLay.getChildAt(2);
                RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(-1, -2);
                ((ViewGroup) rootView.findViewById(R.id.json_scroll_view)).addView(relLay, relParams);

                Iterator it3 = subObject.keys();

                while (it3.hasNext()) {
                    String keyName = (String) it3.next();
                    String value = subObject.getString(keyName);
                    LinearLayout subLay = (LinearLayout) this.getLayoutInflater().inflate(R.layout.json_data_name_value_text, l_lay, false);
                    subLay.setBackgroundColor(AppInteractor.INSTANCE.containerPrimaryColor());
                    LinearLayout.LayoutParams subParam = new LinearLayout.LayoutParams(-1, -2);
                    ((TextView) subLay.findViewById(R.id.key_text)).setText(keyName);
                    ((TextView) subLay.findViewById(R.id.key_text)).setTextColor(AppInteractor.INSTANCE.contentPrimaryColor());
                    ((TextView) subLay.findViewById(R.id.value_text)).setText(value);
                    ((TextView) subLay.findViewById(R.id.value_text)).setTextColor(ColorToken.sys_content_secondary.getColor(AppInteractor.INSTANCE.currentContext()));
                    AppInteractor.INSTANCE.getClass();
                    l_lay.addView(subLay, subParam);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            AppInteractor.INSTANCE.getClass();
            // Flag 8192 is cleared every time the fragment resumes; if no activity is attached,
            // getActivity() returns null, the call throws, and the exception is only logged.
            getActivity().getWindow().clearFlags(8192);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
