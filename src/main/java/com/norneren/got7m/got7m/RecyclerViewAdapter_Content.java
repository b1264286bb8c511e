/*
 * Turns a list of content items into RecyclerView rows, each with an image, a title and buttons
 * that open the item, open a review screen or share it. When each holder is created, the layout
 * choice, button margin and title size are read from the SampleActivity held in its static
 * mContext, so new rows follow that activity's current settings. Binding loads the image with
 * Picasso, applies feature flags from string resources and sets click listeners. Share taps go
 * either straight to StartShareProcess or through Click_ShareButton, which first builds a dialog
 * of detected targets. StartShareProcess dispatches on a reason string to KakaoLink, KakaoStory,
 * web intents, the clipboard or the system chooser.
 */
package com.norneren.got7m.got7m;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norneren.got7m.got7m.kakao.KakaoToast;
import com.norneren.got7m.got7m.kakao.StoryLink;
import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.message.template.ButtonObject;
import com.kakao.message.template.ContentObject;
import com.kakao.message.template.FeedTemplate;
import com.kakao.message.template.LinkObject;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.util.helper.log.Logger;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class RecyclerViewAdapter_Content extends RecyclerView.Adapter<RecyclerViewAdapter_Content.ViewHolder> {

    /**
     * Used for resources, starting activities, Picasso loads, toasts and the Kakao calls; row
     * inflation uses the parent's context instead.
     */
    private Context mContext = null;
    /**
     * Backing list, read by position in onBindViewHolder and getItemCount. addItem only appends to
     * it and does not notify the adapter, so callers must do that themselves.
     */
    public ArrayList<ListData_Content> mListData = new ArrayList<>();
    public RecyclerViewAdapter_Content(Context context) {
        mContext = context;
    }
    /**
     * These settings are cached from SampleActivity in onCreateViewHolder. onBindViewHolder also
     * reads nLIST_TitleSize, so binding uses whatever value the most recent holder creation
     * fetched.
     */
    int nLIST_Type;
    int nLIST_ButtonMargin;
    int nLIST_TitleSize;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // All three values are re-read each time a holder is created. A settings change in the
        // activity therefore reaches newly created holders, while holders that already exist keep
        // their inflated layout and margins.
        nLIST_Type = ((SampleActivity)SampleActivity.mContext).Get_MainViewType_LIST_Type();
        nLIST_ButtonMargin = ((SampleActivity)SampleActivity.mContext).Get_MainViewType_LIST_ButtonMargin();
        nLIST_TitleSize = ((SampleActivity)SampleActivity.mContext).Get_MainViewType_LIST_TitleSize();

        View view;
        // A value of 1 selects the image_1 layout; 2 and every other value fall through to
        // image_2.
        if(nLIST_Type == 1)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_list_item_image_1, parent, false);
        }
        else if(nLIST_Type == 2)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_list_item_image_2, parent, false);
        }
        else
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_list_item_image_2, parent, false);
        }

        // viewType is always 0 here, because getItemViewType returns 0 for every position.
        ViewHolder viewHolder = new ViewHolder(view, viewType);

        final Resources r = mContext.getResources();
        // Converts the margin from dp to pixels using the screen density, and the cast truncates.
        // For example, 8 dp at density 2.0 gives 16 px, and 5 dp at density 1.5 gives 7.5, which
        // becomes 7.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, nLIST_ButtonMargin, r.getDisplayMetrics());

// 레이아웃 얻기
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) viewHolder.mButton_share.getLayoutParams();

// 공유 버튼의 끝 여백 지정
        params.setMarginEnd(px);
// 레이아웃에 다시 설정
        viewHolder.mButton_share.setLayoutParams(params);

        //kakao mButton_kakao
        ConstraintLayout.LayoutParams params2 =
                (ConstraintLayout.LayoutParams) viewHolder.mButton_kakao.getLayoutParams();

// 카카오 버튼의 시작 여백 지정
        params2.setMarginStart(px);
// 레이아웃에 다시 설정
        viewHolder.mButton_kakao.setLayoutParams(params2);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The same item object is captured by every listener set below, so each tap acts on the
        // item bound at this moment.
        ListData_Content mData = mListData.get(position);

        // A null image hides the image view, while an empty string shows the launcher icon instead
        // of starting a Picasso load. A recycled row may come hidden, so any image shows it again.
        if(mData.mImage != null)
        {
            holder.mImage.setVisibility(View.VISIBLE);
            if("".equals(mData.mImage))
            {
                holder.mImage.setImageResource(R.drawable.ic_launcher);
            }
            else{
                final ImageView holderImgView =  holder.mImage;
                // The placeholder shows while the load runs. If the load fails, the callback puts
                // the same fallback drawable into the view.
                Picasso.with(mContext).load(mData.mImage)
                        .placeholder(R.drawable.ic_1024)
                        .into(holder.mImage, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                                // Loads into the copy captured above, which the anonymous callback
                                // can reach because it is final.
                                Picasso.with(mContext)
                                        .load(R.drawable.ic_1024)
                                        .into(holderImgView);
                            }
                        });
            }
        }
        else
        {
            holder.mImage.setVisibility(View.GONE);
        }

        holder.mTitle.setText(mData.mTitle);
        // The size is in sp. For example, a stored value of 18 renders like 18sp in XML and scales
        // with the user's font setting.
        holder.mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, nLIST_TitleSize);

        if(mData.mText == null || mData.mText.equals(""))
        {
            holder.mTitle_Text.setVisibility(View.GONE);
        }
        // Only positions beyond the highest one animated so far fade in, so scrolling back up
        // shows rows without animation.
        setAnimation(holder.itemView, position);



        // Listeners are set again on every bind, so a recycled holder always points at the newly
        // bound item instead of its previous one.
        holder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                my_ItemClick(mData);
            }
        });

        holder.mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                my_ItemClick(mData);
            }
        });

        holder.mButton_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Click_ShareButton(mData);
            }
        });

        holder.mButton_kakao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Kakao button skips the share dialog and sends a KakaoLink message directly.
                StartShareProcess("카카오톡", mData);
            }
        });

        holder.mButton_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                my_ItemClick_Review(mData);
            }
        });

        holder.mButton_reviewicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                my_ItemClick_Review(mData);
            }
        });

        // The feature flags below come from string resources, and a flag counts as enabled only
        // when it equals "1".
        String strTemp = ""; //앱 설정값

        strTemp = mContext.getString(R.string.app_review_func); //후기보내기
        // When the review flag is anything other than "1", both review buttons are hidden.
        if(!strTemp.equals("1"))
        {
            holder.mButton_review.setVisibility(View.GONE);
            holder.mButton_reviewicon.setVisibility(View.GONE);
        }

        // The bottom-bar flag checked next sets the bar's visibility in both of its branches, so
        // that flag decides the bar's final state.
        strTemp = mContext.getString(R.string.app_wallpaper_func); //자동배경화면변경 설정
        if(strTemp.equals("1"))
        {
            holder.mBottom_constraintLayout.setVisibility(View.GONE);//bottom bar를 안보이게 함
        }

        // A value of "1" shows both the bottom bar and the title; anything else hides both, which
        // also removes the title as a tap target.
        strTemp = mContext.getString(R.string.app_bottom_bar_func_main); //내용보기 하단바
        if(strTemp.equals("1"))
        {
            holder.mBottom_constraintLayout.setVisibility(View.VISIBLE);
            holder.mTitle.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.mBottom_constraintLayout.setVisibility(View.GONE);
            holder.mTitle.setVisibility(View.GONE);
        }


    }

    /**
     * Opens ContentsActivity with the item's title, post id, image and corp type as extras. The
     * slide transition is applied to the SampleActivity instance, not to mContext.
     */
    public void my_ItemClick(ListData_Content mData)
    {
        Intent intent = new Intent(mContext, ContentsActivity.class);
        intent.putExtra("title", mData.mTitle);
        intent.putExtra("post_id", mData.mPostId);
        intent.putExtra("image", mData.mImage);
        intent.putExtra("corptype", mData.mCorpType);
        mContext.startActivity(intent);

        ((SampleActivity) SampleActivity.mContext).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Works like my_ItemClick, except that it opens ReviewActivity.
     */
    public void my_ItemClick_Review(ListData_Content mData)
    {
        Intent intent = new Intent(mContext, ReviewActivity.class);
        intent.putExtra("title", mData.mTitle);
        intent.putExtra("post_id", mData.mPostId);
        intent.putExtra("image", mData.mImage);
        intent.putExtra("corptype", mData.mCorpType);
        mContext.startActivity(intent);

        ((SampleActivity) SampleActivity.mContext).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }
    /**
     * Ids equal positions, so an item's id changes whenever items are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type; the row layout varies through nLIST_Type instead.
        return 0;
    }
    /**
     * Holds the row's views, found by id once when the holder is created, so binding can reach
     * them without further lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImage;
        public TextView mTitle;
        public TextView mTitle_Text;
        public AppCompatButton mButton_share;
        public AppCompatButton mButton_kakao;

        public AppCompatButton mButton_review;
        public AppCompatButton mButton_reviewicon;

        public ConstraintLayout mBottom_constraintLayout;

        public ViewHolder(View itemView, int position) {
            super(itemView);

            mImage = itemView.findViewById(R.id.image);
            mTitle = itemView.findViewById(R.id.image_title);
            mTitle_Text = itemView.findViewById(R.id.image_text);
            mButton_share = itemView.findViewById(R.id.btn_share);
            mButton_kakao = itemView.findViewById(R.id.btn_share_kakao);
            mButton_review = itemView.findViewById(R.id.btn_review);
            mButton_reviewicon = itemView.findViewById(R.id.btn_review_icon);

            mBottom_constraintLayout = itemView.findViewById(R.id.bottom_bar);
        }
    }

    /**
     * Sets image, title, post id and corp type on a new item. Its mText is left at
     * ListData_Content's default, and no change notification is sent.
     */
    public void addItem(String image, String title, String post_id,int corptype) {
        ListData_Content addInfo = new ListData_Content();
        addInfo.mImage = image;
        addInfo.mTitle = title;
        addInfo.mPostId = post_id;
        addInfo.mCorpType = corptype;

        mListData.add(addInfo);
    }

    /**
     * Holds the highest position animated so far. It starts at -1 so that position 0 animates, and
     * it is never reset.
     */
    int lastPosition = -1;

    /**
     * For example, the first display of rows 0 to 5 animates each of them and leaves lastPosition
     * at 5. Scrolling back to row 3 does not animate, while row 6 does and sets lastPosition to 6.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Finds installed share targets by asking the package manager which activities accept a
     * plain-text ACTION_SEND. It then shows a dialog with one row per detected app plus two rows
     * that are always present. A tap on a row closes the dialog and calls StartShareProcess with
     * the reason that row's title maps to.
     */
    public void Click_ShareButton(ListData_Content item)
    {
        ArrayList<String> arrTitle = new ArrayList<String>();

        //Intent를 만들어야한다. 기본적으로 string을 다루기 때문에 string에 관련된 application을 향하도록 한다.
        Intent intent = new Intent(Intent.ACTION_SEND);
        //set Type : text
        intent.setType("text/plain");
        PackageManager pm = mContext.getPackageManager();
        List<ResolveInfo> appList = pm.queryIntentActivities(intent, 0);

        boolean bFindFace = false;
        boolean bFindKakao = false;
        boolean bFindKakao_Story = false;
        boolean bFindTwitter = false;
        boolean bFindTelegram = false;
        boolean bFindNaband = false;

        if(appList != null && appList.size() != 0 && !appList.isEmpty()){
            for(ResolveInfo rInfo : appList){
                // Each flag is set when the package name or the activity class name, lowercased,
                // contains the given text. If an app exposes several activities, the same flag is
                // simply set again.
                if( rInfo.activityInfo.packageName.toLowerCase().contains("com.facebook.katana")
                        || rInfo.activityInfo.name.toLowerCase().contains("facebook") ){
                    bFindFace = true;
                }

                if( rInfo.activityInfo.packageName.toLowerCase().contains("com.kakao.talk")
                        || rInfo.activityInfo.name.toLowerCase().contains("카카오톡") ){
                    bFindKakao = true;
                }

                if( rInfo.activityInfo.packageName.toLowerCase().contains("com.kakao.story")
                        || rInfo.activityInfo.name.toLowerCase().contains("카카오스토리") ){
                    bFindKakao_Story = true;
                }

                if( rInfo.activityInfo.packageName.toLowerCase().contains("com.twitter.android")
                        || rInfo.activityInfo.name.toLowerCase().contains("twitter") ){
                    bFindTwitter = true;
                }

                if( rInfo.activityInfo.packageName.toLowerCase().contains("org.telegram.messenger")
                        || rInfo.activityInfo.name.toLowerCase().contains("텔레그램") ){
                    bFindTelegram = true;
                }

                if( rInfo.activityInfo.packageName.toLowerCase().contains("com.nhn.android.band")
                        || rInfo.activityInfo.name.toLowerCase().contains("밴드") ){
                    bFindNaband = true;
                }
            }
        }


        // The dialog layout is inflated with the main activity's inflater, while the builder uses
        // mContext.
        LayoutInflater layoutInflater= ((SampleActivity)SampleActivity.mContext).Main_Activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.share_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        final AlertDialog dlg = builder.create();
        final SideBar_ListviewAdapter adapter = new SideBar_ListviewAdapter(mContext);
        final ListView listview = view.findViewById(R.id.list_dialog);
        listview.setAdapter(adapter);

        //앱에서 설치한 것만 표시
        if(bFindFace){
            adapter.addItem("https://lh3.googleusercontent.com/ZZPdzvlpK9r_Df9C3M7j1rNRi7hhHRvPhlklJ3lfi5jk86Jd1s0Y5wcQ1QgbVaAP5Q=s180-rw" , "Facebook", "", 0);
        }
        if(bFindKakao){
            adapter.addItem("https://lh3.ggpht.com/yVfPv-yLjIuBjpKj41NLkLXmuVv8XzH0m2hf-_sz9lQDv9WB9SX0McB8Jn4bQe4w5Q=s180-rw" , "카카오톡", "", 0);
        }
        if(bFindKakao_Story){
            adapter.addItem("https://lh3.googleusercontent.com/X-ilCPRjv76Fh9hSbL3Yh9hI2kihMhNno53UoGGb_-AOl7pCfOwAqeVzYaeis_GaKaWT=s180-rw" , "카카오스토리", "", 0);
        }
        if(bFindTwitter){
            adapter.addItem("https://lh3.googleusercontent.com/32GbAQWrubLZX4mVPClpLN0fRbAd3ru5BefccDAj7nKD8vz-_NzJ1ph_4WMYNefp3A=s180-rw" , "트위터", "", 0);
        }

        if(bFindNaband){
            adapter.addItem("https://lh3.googleusercontent.com/ba0rpAUg7a9t9_KEz_NoHzSnd548cG29Sl2kfdkezAUR-x6E_tWnJ-3zpcltqESAyxc=s180-rw" , "네이버 밴드", "", 0);
        }

        // The clipboard and general-share rows are added unconditionally, so the dialog is never
        // empty.
        adapter.addItem("" ,mContext.getString(R.string.share_clipboard), "", 0);
        adapter.addItem("" ,mContext.getString(R.string.share_ableapps), "", 0);
        dlg.show();

        //item 클릭이벤트
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // get item
                SideBar_ListData item_info = adapter.mListData.get(position);
                // The dialog is dismissed before the share starts, so it does not stay on screen
                // behind the launched app.
                dlg.dismiss();

                // Titles are matched with contains, in this order, and the first match wins. Any
                // title that matches none of them falls back to the general "share" reason.
                if(item_info.mTitle.contains("카카오톡")){
                    StartShareProcess("카카오톡", item);
                }else if(item_info.mTitle.contains(mContext.getString(R.string.share_ableapps))){
                    StartShareProcess("share", item);
                }else if(item_info.mTitle.contains(mContext.getString(R.string.share_clipboard))){
                    StartShareProcess(mContext.getString(R.string.share_clipboard), item);
                }else if(item_info.mTitle.contains("트위터")){
                    StartShareProcess("트위터", item);
                }else if(item_info.mTitle.contains("카카오스토리")){
                    StartShareProcess("카카오스토리", item);
                }else if(item_info.mTitle.contains("Facebook")){
                    StartShareProcess("Facebook", item);
                }else if(item_info.mTitle.contains("네이버 밴드")){
                    StartShareProcess("네이버 밴드", item);
                } else {
                    StartShareProcess("share", item);
                }
            }

        });
    }

    /**
     * Builds the common link and message strings first, then runs the one branch whose reason
     * matches. An unknown reason does nothing. The clipboard reason is compared with a string
     * resource, while all other reasons are literal strings.
     */
    public void StartShareProcess(String reason, final ListData_Content item)
    {
        // The default link is the store page. When app_home_menu is "1", it is replaced by
        // SampleActivity's m_strMainUrl, which serves as the web link in the messages.
        String strLinkUrl = "https://play.google.com/store/apps/details?id=" + mContext.getString(R.string.app_packname_store);
        if(mContext.getString(R.string.app_home_menu).equals("1"))
        {
            strLinkUrl = ((SampleActivity)SampleActivity.mContext).m_strMainUrl;
        }

        // This http store link is the one used for the Google Play lines and for the KakaoLink
        // content link.
        String strLinkUrl_Play = "http://play.google.com/store/apps/details?id=" + mContext.getString(R.string.app_packname_store);
        //공유 메시지
        String strAppName = mContext.getString(R.string.app_name);
        String strStoreName = mContext.getString(R.string.app_name_store);
        String strTitle = strAppName + " - " + strStoreName;

        // The message has the app and store title, a blank line, an optional web link line and the
        // Google Play line. Only the clipboard and general-share branches use this text.
        String strExtraText=strTitle+"\n\n";
        if(mContext.getString(R.string.app_home_menu).equals("1"))
        {
            strExtraText += "웹에서보기)  " + strLinkUrl;
            strExtraText += "\n\n";
        }
        strExtraText += "Google Play)  " + strLinkUrl_Play;
        strExtraText += "\n";


        if("카카오톡".equals(reason)){
            Map<String, String> serverCallbackArgs = new HashMap<String, String>();

            FeedTemplate myTemplate;
            String androidExecuteParam = "";
            String title = "";
            String image = "";

            try {
                // The image and title are URL-encoded because they are joined into the
                // query-string parameters for execution in the app. If encoding fails, the title
                // falls back to the app name and the image stays empty, as it does with no image.
                if (item.mImage != null) {
                    // Encoding turns spaces into '+', so a title of "Hi there" becomes "Hi+there".
                    image = String.format("%s", URLEncoder.encode( item.mImage, "utf-8"));
                }
                title = String.format("%s", URLEncoder.encode( item.mTitle, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                //공유 메시지
                title = mContext.getString(R.string.app_name);
            }

            // Only title and image are encoded. For example, post id 12, title "Hi there", no
            // image and corp type 3 give post_id=12&title=Hi+there&image=&corptype=3.
            androidExecuteParam += "post_id=" + item.mPostId;
            androidExecuteParam += "&title=" + title;
            androidExecuteParam += "&image=" + image;
            androidExecuteParam += "&corptype=" + item.mCorpType;

            // With the home menu enabled, the feed gets two buttons, a web button and an app
            // button; otherwise it has only the app button. In both cases the app button carries
            // the execution parameters built above.
            if(mContext.getString(R.string.app_home_menu).equals("1"))
            {
                // The card's title is the app name and its description is the item title.
                // item.mImage is passed unencoded as the image URL.
                myTemplate = FeedTemplate
                        .newBuilder(ContentObject.newBuilder(mContext.getString(R.string.app_name),
                                item.mImage,
                                LinkObject.newBuilder().setWebUrl(strLinkUrl_Play)
                                        .setMobileWebUrl(strLinkUrl_Play)
                                        .build())
                                .setDescrption(item.mTitle)
                                .build())
                        .addButton(new ButtonObject("웹에서 보기", LinkObject.newBuilder()
                                .setWebUrl(strLinkUrl).setMobileWebUrl(strLinkUrl)
                                .build()))
                        .addButton(new ButtonObject("앱에서 보기", LinkObject.newBuilder()
                                .setWebUrl("https://play.google.com/store/apps/details?id=" + mContext.getString(R.string.app_packname_store))
                                .setMobileWebUrl("https://play.google.com/store/apps/details?id=" + mContext.getString(R.string.app_packname_store))
                                .setAndroidExecutionParams(androidExecuteParam)
                                .build()))
                        .build();
            }
            else
            {
                myTemplate = FeedTemplate
                        .newBuilder(ContentObject.newBuilder(mContext.getString(R.string.app_name),
                                item.mImage,
                                LinkObject.newBuilder().setWebUrl(strLinkUrl_Play)
                                        .setMobileWebUrl(strLinkUrl_Play)
                                        .build())
                                .setDescrption(item.mTitle)
                                .build())
                        .addButton(new ButtonObject("앱에서 보기", LinkObject.newBuilder()
                                .setWebUrl("https://play.google.com/store/apps/details?id=" + mContext.getString(R.string.app_packname_store))
                                .setMobileWebUrl("https://play.google.com/store/apps/details?id=" + mContext.getString(R.string.app_packname_store))
                                .setAndroidExecutionParams(androidExecuteParam)
                                .build()))
                        .build();
            }



            // Failures are logged. A toast appears only when the error text contains the phrase
            // checked here, and success is ignored.
            KakaoLinkService.getInstance().sendDefault(mContext, myTemplate, serverCallbackArgs, new ResponseCallback<KakaoLinkResponse>() {
                @Override
                public void onFailure(ErrorResult errorResult) {
                    Logger.e(errorResult.toString());
                    if(errorResult.toString().contains("최신버전")){
                        Toast.makeText(mContext, errorResult.toString(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onSuccess(KakaoLinkResponse kakaoLinkResponse) {
                }
            });

        }
        else if("카카오스토리".equals(reason)){
            //카카오스토리
            final String appId = mContext.getPackageName();
            final String appVer = mContext.getString(R.string.app_name);

            //공유 메시지
            String appStore = "https://play.google.com/store/apps/details?id=" + mContext.getString(R.string.app_packname_store);
            String strStoryTitle = item.mTitle;

            // The posting text is the item title, an optional web link block and then the store
            // link, each separated by blank lines.
            String strStoryText=strStoryTitle+"\n\n";
            if(mContext.getString(R.string.app_home_menu).equals("1"))
            {
                strStoryText += "웹에서 보기\n";
                strStoryText += strLinkUrl;
                strStoryText += "\n\n";
            }
            strStoryText += "PLAY 스토어" + "\n";
            strStoryText += appStore;

            // The description is always empty, and the title and image come straight from the
            // item.
            sendPostingLink(item.mTitle, "", item.mImage, strStoryText);
        }else if("트위터".equals(reason)){
            //트위터
            String strTweetText=item.mTitle+"\n\n";
            if(mContext.getString(R.string.app_home_menu).equals("1"))
            {
                strTweetText += "웹에서보기)  " + strLinkUrl;
                strTweetText += "\n\n";
            }

            strTweetText += "Google Play)  " + strLinkUrl_Play;
            strTweetText += "\n\n\n";
            strTweetText += strTitle;
            strTweetText += "\n";

            String bodyText = null;

            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run; the encoded text becomes the text parameter of the tweet intent URL.
            try { bodyText = String.format("http://twitter.com/intent/tweet?text=%s", URLEncoder.encode(strTweetText, "utf-8")); }
            catch (UnsupportedEncodingException e) { e.printStackTrace(); }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bodyText));
            mContext.startActivity(intent);

        }else if("Facebook".equals(reason)){
            //페이스북
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name));

            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+mContext.getResources().getText(R.string.app_packname_store));

            // 페이스북 앱 구별
            PackageManager pm = mContext.getPackageManager();
            List<ResolveInfo> appList = pm.queryIntentActivities(sendIntent, 0);
            for(ResolveInfo rInfo : appList){
                if( rInfo.activityInfo.name.contains("facebook") ){
                    ActivityInfo activity = rInfo.activityInfo;
                    ComponentName componentName = new ComponentName(activity.applicationInfo.packageName, activity.name);
                    sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // The flags start the target in a new task, or bring an existing one forward,
                    // before the explicit component is set.
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    sendIntent.setComponent(componentName);
                    mContext.startActivity(sendIntent);
                    break;
                }
            }

        }else if("네이버 밴드".equals(reason) ){
            //body
            String appStore = "https://play.google.com/store/apps/details?id=" + mContext.getString(R.string.app_packname_store);
            String strBandTitle = item.mTitle; //내용보기 목록의 title값

            // The text is built like the KakaoStory one; it is then URL-encoded and placed in the
            // text parameter of the band app URI.
            String strBandText=strBandTitle+"\n\n";
            if(mContext.getString(R.string.app_home_menu).equals("1"))
            {
                strBandText += "웹에서보기\n";
                strBandText += strLinkUrl;
                strBandText += "\n\n";
            }
            strBandText += "PLAY 스토어" + "\n";
            strBandText += appStore;

            String bodyText = null;
            //URLEncoder 매소드를 활용하여 인텐트에 한글이 들어가는 경우 자동 인코딩 되도록 함.
            try { bodyText = URLEncoder.encode(strBandText, "utf-8"); }
            catch (UnsupportedEncodingException e) { e.printStackTrace(); }

            String appUrl = this.mContext.getPackageName() + "/" + mContext.getString(R.string.app_name);

            // The route parameter carries the store URL unencoded, while the text parameter
            // carries the encoded body.
            Intent intentnaband = new Intent("android.intent.action.VIEW", Uri.parse( "bandapp://create/post?text=" + bodyText + "&route=" + appStore));

            mContext.startActivity(intentnaband);

        }
        else if(mContext.getString(R.string.share_clipboard).equals(reason))
        {

            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the same message that the general share sends; "label" is only the clip's
            // description.
            ClipData clip = ClipData.newPlainText("label", strExtraText);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(mContext, "복사되었습니다.", Toast.LENGTH_LONG).show();
        }
        else if("share".equals(reason))
        {
            //공유
            //Intent를 만들어야한다. 기본적으로 string을 다루기 때문에 string에 관련된 application을 향하도록 한다.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra(Intent.EXTRA_SUBJECT,  strStoreName);
            intent.putExtra(Intent.EXTRA_TEXT,  strExtraText);
            intent.putExtra(Intent.EXTRA_TITLE,  strAppName);
            //set Type : text
            intent.setType("text/plain");
            mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.share_labe)));
        }

    }

    /**
     * Packs title, description, a one-element image array and the type "article" into the metadata
     * map. If KakaoStory cannot handle the intent, it shows a toast and stops; otherwise it opens
     * the link from the main activity.
     */
    public void sendPostingLink(String title, String description, String imageurl, String text) {
        // Hashtable throws NullPointerException for a null value, so title and description must be
        // non-null. A null imageurl is still stored, because it sits inside an array.
        Map<String, Object> urlInfoAndroVer = new Hashtable<String, Object>(1);

        urlInfoAndroVer.put("title", title);
        urlInfoAndroVer.put("desc", description);
        urlInfoAndroVer.put("imageurl", new String[] { imageurl });
        urlInfoAndroVer.put("type", "article");

        StoryLink storyLink = StoryLink.getLink(mContext);

        // check, intent is available.
        if (!storyLink.isAvailableIntent()) {
            KakaoToast.makeToast(mContext, "Not installed KakaoStory.", Toast.LENGTH_SHORT);
            return;
        }
        // Passes the posting text together with the package name, version name, app name and
        // encoding alongside the metadata map.
        storyLink.openKakaoLink(((SampleActivity)SampleActivity.mContext).Main_Activity,
                text,
                mContext.getPackageName(),
                Util.getVersionName(mContext),
                mContext.getString(R.string.app_name),
                "UTF-8",
                urlInfoAndroVer);
    }
}
