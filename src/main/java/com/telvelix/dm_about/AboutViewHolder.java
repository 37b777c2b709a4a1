/*
 * Binds the AboutInfo row: the icon, the app name formatted with its version, the subtitle, an
 * optional asset font, HTML info text with tappable links, and two buttons. The fragment manager
 * is not a constructor argument. The adapter sets it by reflection after construction, matching
 * the field name against the row's injections map, and both button actions pass it on to
 * IntentUtils.
 */
package com.telvelix.dm_about;

import android.graphics.Typeface;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.util.HtmlUtils;
import app.util.IntentUtils;

import com.telvelix.dm_recyclerview.vh.BaseViewHolder;
import com.telvelix.dm_recyclerview.vh.Required;
import com.telvelix.filmography.R;

public class AboutViewHolder extends BaseViewHolder<AboutInfo> {

    /**
     * Filled by name from the injections map right after the constructor returns, so it is null
     * inside the constructor but set by the time bindData runs.
     */
    @Required
    FragmentManager fragmentManager;

    TextView textViewAppName;
    TextView textViewSub;
    TextView  textViewInfo;
    ImageView imageViewIcon;
    Button buttonContact;
    Button buttonPlay;

    public AboutViewHolder(View rootView) {
        super(rootView);
        textViewAppName = rootView.findViewById(R.id.dm_about_app_name);
        textViewSub = rootView.findViewById(R.id.dm_about_sub);
        textViewInfo = rootView.findViewById(R.id.dm_about_info);
        imageViewIcon = rootView.findViewById(R.id.dm_about_icon);
        buttonContact = rootView.findViewById(R.id.dm_about_contact);
        buttonPlay = rootView.findViewById(R.id.dm_about_play);
    }

    private void sendContactEmail(AboutInfo aboutInfo, View view) {
        // The subject joins the name, the app version and the device's Android release; for
        // example, name A with version 1.2 on Android 14 gives "A 1.2-14".
        String subject = aboutInfo.getAppName() + " " + aboutInfo.getVersion() + "-" + Build.VERSION.RELEASE;
        IntentUtils.sendEmail(buttonContact.getContext(), "contact@mail.example", subject, null, fragmentManager);
    }


    private void openDeveloperApps(View view) {
        IntentUtils.openPlayStore(buttonPlay.getContext(), fragmentManager);
    }

    private void setupButtons(final AboutInfo aboutInfo) {
        // The listeners are replaced on every bind so that the contact lambda captures the
        // AboutInfo currently bound, not one from an earlier bind of this reused holder.
        buttonContact.setOnClickListener(view -> sendContactEmail(aboutInfo, view));
        buttonPlay.setOnClickListener(view -> openDeveloperApps(view));
    }

    @Override
    public void bindData(AboutInfo data) {
        imageViewIcon.setImageDrawable(ContextCompat.getDrawable(imageViewIcon.getContext(), data.getIconRes()));
        // APP_VERSION_FORMAT receives the name and then the version as its two format arguments.
        textViewAppName.setText(imageViewIcon.getContext().getString(AboutStrings.APP_VERSION_FORMAT, data.getAppName(), data.getVersion()));
        textViewSub.setText(data.getSubtitle());

        // Without a font path the name keeps the typeface it already had.
        if (data.getFontPath() != null) {
            Typeface typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), data.getFontPath());
            textViewAppName.setTypeface(typeface);
        }

        HtmlUtils.setHtmlText(textViewInfo, data.getInfoHtml());
        // Without LinkMovementMethod, links in the HTML text would not react to taps.
        textViewInfo.setMovementMethod(LinkMovementMethod.getInstance());

        setupButtons(data);
    }
}
