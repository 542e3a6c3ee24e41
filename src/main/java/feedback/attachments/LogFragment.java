/*
 * Shows the debug log file in a themed TextView inside a ScrollView, and attaches a type-0
 * ViewTouchHandler so that dragging along the right edge of the ScrollView jumps through the log.
 */
package feedback.attachments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util3.AppUtils;
import com.zoho.zcaller.interactor.AppInteractor;

import com.zoho.zcaller.util.CallHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class LogFragment extends Fragment {
    public ScrollView scrollView;
    public TextView logView;

    public LogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppInteractor.INSTANCE.getClass();
        AppUtils.Companion.getContext().setTheme(2132083004);
        View view = inflater.inflate(R.layout.log_views_lay_feedback_vtouch, container, false);

        try {
            scrollView = view.findViewById(R.id.verticalScrollView);
            // scrollView must be assigned before the handler is attached, because the handler
            // reads this field on every touch.
            scrollView.setOnTouchListener(new ViewTouchHandler(this, 0));
            logView = view.findViewById(R.id.feedback_logview);
            logView.setTextColor(AppInteractor.INSTANCE.contentPrimaryColor());
            logView.setBackgroundColor(AppInteractor.INSTANCE.containerPrimaryColor());
            AppInteractor.INSTANCE.getClass();
            File logFile = CallHelper.INSTANCE.getDebugLogFile();
            // Lines are joined again with '\n', so a non-empty log always ends in a newline; a
            // missing or unreadable file is caught below and leaves the view empty, and
            // try-with-resources closes the stream.
            try (BufferedReader buffreader = new BufferedReader(new InputStreamReader(new FileInputStream(logFile)))) {
                String line;
                StringBuilder text = new StringBuilder();
                AppInteractor.INSTANCE.getClass();
                while ((line = buffreader.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }

                this.logView.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            AppInteractor.INSTANCE.getClass();
            // Like the diagnostics screen, clears window flag 8192 on every resume and only logs
            // the exception when no activity is attached.
            getActivity().getWindow().clearFlags(8192);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
