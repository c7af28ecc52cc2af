/*
 * Builds the card service screen: an ad banner, a grid of service entries and five fixed image
 * buttons. Most routes open ServiceActivity with a CLASSNAME extra that names the fragment to
 * show. initData sets up the grid adapter and its click routing, then loadBanners shows three
 * local placeholder images through tryLoadData and posts the current city to the advert endpoint.
 * On success the returned ads replace adBeans, their image URLs replace bannerImages, and
 * tryLoadData runs again. The grid handler and onClick share global state in Constants.AppConfig:
 * loggedIn gates every grid entry and the img_main1 and img_main2 buttons, and loginOrigin,
 * payPwdFlow, loginType and wxPayOrigin are set before the matching screen opens.
 */
package kl.enjoy.com.rushan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.activity.BusComplainActivity;
import kl.enjoy.com.rushan.activity.InputSearchBus;
import kl.enjoy.com.rushan.activity.ReadNfcActivity;
import kl.enjoy.com.rushan.activity.ServiceActivity;
import kl.enjoy.com.rushan.activity.WebViewActivity;
import kl.enjoy.com.rushan.adapter.ServiceAdapter;
import kl.enjoy.com.rushan.base.BaseFragment;
import kl.enjoy.com.rushan.bean.AdRotationBean;
import kl.enjoy.com.rushan.bean.LzyResponse;
import kl.enjoy.com.rushan.bean.MenuBean;
import kl.enjoy.com.rushan.common.Constants;
import kl.enjoy.com.rushan.okhttp.ChildResponseCallback;
import kl.enjoy.com.rushan.okhttp.HttpLoader;
import kl.enjoy.com.rushan.permission.PermissionCallback;
import kl.enjoy.com.rushan.permission.PermissionHelper;
import kl.enjoy.com.rushan.permission.Permissions;
import kl.enjoy.com.rushan.util.DialogUtil;
import kl.enjoy.com.rushan.util.LogUtil;
import kl.enjoy.com.rushan.util.UrlBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Card service screen: a rotating ad banner over a grid of service menu entries, plus five fixed
 * image buttons; most entries send the user to login first while loggedIn is false.
 */
public class CardServerFragment extends BaseFragment{


    /**
     * Bound from the layout by the view binding; its pages, turning interval, indicator and click
     * listener are all set in tryLoadData.
     */
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    /**
     * Created in initData with the host activity. It supplies MenuBean items, and their getIndex
     * value, not the grid position, chooses where a click goes.
     */
    private ServiceAdapter adapter;
    /**
     * Ads from the last successful banner request. After a load, its order matches bannerImages,
     * so banner position n belongs to ad n. It stays empty while only placeholders are shown.
     */
    private List<AdRotationBean> adBeans=new ArrayList<>();
    /**
     * Compared in onActivityResult; results that arrive under any other request code are ignored.
     */
    private int requestCode = 2333;

     @BindView(R.id.gridView)
     GridView gridView;

     @Override
     public int getLayoutId() {
          return R.layout.card_service_fragment;
     }

     // 轮播图
    List<Object> bannerImages=new ArrayList<> ();

    /**
     * Puts three copies of the local placeholder into bannerImages when it is empty, then sets the
     * banner pages, a 5000 ms turning interval, the indicator drawables, right alignment and the
     * click listener. It runs once before the advert request and again after a successful one, so
     * the banner has pages to show even when the request fails or returns nothing.
     */
    public void tryLoadData() {
        // An empty list, for example after a response with zero ads cleared it, is refilled with
        // the placeholders so the banner never gets an empty page set.
        if (bannerImages==null || bannerImages.size()<1) {
            bannerImages.add(R.drawable.banne);
            bannerImages.add(R.drawable.banne);
            bannerImages.add(R.drawable.banne);
        }

        //设置图片集合
        convenientBanner.setPages(new CBViewHolderCreator(){
            @Override
            public Holder createHolder() {
                // Each page gets its own BannerHolder, which creates an ImageView and then loads
                // that page's item into it.
                return new BannerHolder();
            }
        }, bannerImages)
                //设置指示器（普通指示器）
                .startTurning(5000)
                .setPageIndicator(new int[]{R.drawable.ic_circle_dot_shape,R.drawable.ic_rect_dot_shape})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        // Clicks open a web page only when ads have loaded. With placeholder pages, adBeans is
        // empty and a click does nothing.
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (adBeans!=null  && adBeans.size()>0) {
                    Intent intent =new Intent(activity, WebViewActivity.class);
                    // The click position indexes adBeans directly, which is valid because
                    // handleResponse filled bannerImages in the same order. The ad's link goes
                    // after the fixed ad host prefix as URL, and the ad's title goes as TITLE.
                    intent.putExtra("URL","http://ads.example:81/"+adBeans.get(position).getResourcelink());
                    intent.putExtra("TITLE",adBeans.get(position).getTitle());
                    startActivity(intent);
                }

            }
        });

        // Tells the banner its page list changed; this matters on the second call, after
        // handleResponse rebuilt bannerImages in place.
        convenientBanner.notifyDataSetChanged();
    }

    /**
     * Sets up the grid before requesting banners. The adapter needs the host Activity, so context
     * must be an Activity here or the cast throws.
     */
    @Override
    protected void initData() {

        adapter=new ServiceAdapter((Activity)context);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                LogUtil.debug(""+position);
                // Shared guard with the fixed buttons: while loggedIn is false every entry
                // opens LoginFragment instead, and loginOrigin is set to "2" first.
                if (!Constants.AppConfig.loggedIn){
                    Constants.AppConfig.loginOrigin="2";
                    Intent intent =new Intent(context, ServiceActivity.class);
                    intent.putExtra("CLASSNAME", "LoginFragment");
                    startActivity(intent);
                }else{
                    // The route comes from the item's MenuBean index. For example, an item with
                    // index 4 opens TransactionFragment wherever it sits in the grid.
                    int menuIndex=  ((MenuBean)parent.getAdapter().getItem(position)).getIndex();
                    // Declared final so the confirm callback below can reuse this intent for the
                    // PhonePwdFragment screen.
                    final Intent intent =new Intent(context, ServiceActivity.class);
                    switch (menuIndex){
                        case 0:
                            // Same check as the img_main1 button: a login bean with isopen 0 shows
                            // a confirm dialog, and choosing to set up sets payPwdFlow "5" and
                            // loginType "1" and opens PhonePwdFragment. The return stops
                            // SweepCarFragment from opening as well. A null loginBean skips the
                            // check and goes straight to SweepCarFragment.
                            if (Constants.AppConfig.loginBean!=null && Constants.AppConfig.loginBean.getIsopen()==0){
                                DialogUtil.showConfirmDialog(activity, "提示", "你还没设置支付密码，请前往设置", "取消", "设置", false, new DialogUtil.DialogCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, new DialogUtil.DialogConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Constants.AppConfig.payPwdFlow="5";
                                        Constants.AppConfig.loginType="1";
                                        intent.putExtra("CLASSNAME","PhonePwdFragment");
                                        activity.startActivity(intent);
                                    }
                                });
                                return;
                            }
                            intent.putExtra("CLASSNAME","SweepCarFragment");
                            break;

                        case 1:
                            intent.putExtra("CLASSNAME","ShareQRcodeFragment");
                            break;

                        case 2:
                            intent.putExtra("CLASSNAME","MyCartoonListFragment");
                            break;

                        case 3:
                            // NFC present but switched off asks to enable it; otherwise the reader
                            // opens, and without NFC it offers the card-number screens.
                            if (!UrlBuilder.isNfcSupported(context) || UrlBuilder.isNfcEnabled(context)){
                                // Reached when the device lacks NFC or NFC is already on. The NFC
                                // permission is requested: if granted, ReadNfcActivity opens with
                                // NFC_READ "2"; if denied, only a toast appears. Only a device
                                // whose NFC is switched off gets the dialog that leads to the
                                // system NFC settings.
                                PermissionHelper.with(activity).setPermissions(
                                        Permissions.NFC
                                ).setCallback(new PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        Intent intent =new Intent(context, ReadNfcActivity.class);
                                        intent.putExtra("NFC_READ", "2");
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onDenied() {
                                        showToast("请允许NFC权限读取");
                                    }
                                }).request();
                            }else{
                                DialogUtil.showSimpleDialog(context, "请开启NFC功能", new DialogUtil.DialogCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, new DialogUtil.DialogConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                                    }
                                });
                            }
                            // Returns because this case opens its own screen or dialog. Falling
                            // through to the shared startActivity would open ServiceActivity with
                            // no CLASSNAME.
                            return;
                        case 4:
                            intent.putExtra("CLASSNAME","TransactionFragment");
                            break;
                        case 5:
                            // wxPayOrigin must be "2" before AccountRechargeFragment starts; the
                            // img_main4 button sets the same value.
                            Constants.AppConfig.wxPayOrigin="2";
                            intent.putExtra("CLASSNAME","AccountRechargeFragment");
                            break;
                        default:
                            // other menu entries open nothing
                            return;

                    }
                    // Reached only by cases that set CLASSNAME and break: 0 when a pay password is
                    // set up, and 1, 2, 4 and 5.
                    startActivity(intent);

                }

            }
        });

        loadBanners();
    }

    /**
     * Shows the placeholders first so the banner is filled while the request runs. It then posts
     * {"cityname": current_city}, falling back to a fixed default city if none is stored, to
     * appAdvertApi/findAppAdvert. If put fails, the exception is only printed and the body is sent
     * without cityname.
     */
    public void loadBanners(){
         tryLoadData();

         JSONObject jsonObject=new JSONObject();
         try {
              jsonObject.put("cityname",helper.getString("current_city","深圳"));
         } catch (JSONException e) {
              e.printStackTrace();
         }

         HttpLoader.getInstance(context).post(UrlBuilder.buildUrl("appAdvertApi/findAppAdvert"), jsonObject.toString(), new ChildResponseCallback(context){
              @Override
              public void onSucess(Object data) {
                   // The cast is unchecked: at runtime only the LzyResponse type is verified, so a
                   // wrong element type shows up later when the beans are read.
                   handleResponse((LzyResponse<List<AdRotationBean>>) data);
              }

              public void handleResponse(LzyResponse<List<AdRotationBean>> data) {
                   adBeans.clear();
                   adBeans= data.data;
                   // bannerImages is rebuilt in place in the same order as adBeans. For example,
                   // two ads give two URL pages, and clicking page 1 opens ad 1's link; zero ads
                   // leave the list empty, and tryLoadData restores the three placeholders.
                   bannerImages.clear();
                   for(int i=0;i<adBeans.size();i++){
                        bannerImages.add("http://ads.example:81/"+adBeans.get(i).getAdcerturl());
                   }
                   tryLoadData();
                   // The progress indicator is dismissed on both success and failure. On failure
                   // the banner keeps the pages it already had.
                   dismissProgress();
              }

              @Override
              public void onFilure(String msg) {
                   dismissProgress();
              }
         });

    }
    /**
     * Opens ServiceActivity showing the fragment named by classname. Only the img_main2 branch
     * uses it, so that login path leaves loginOrigin unchanged, unlike the grid guard and
     * img_main1.
     */
    public void startServiceActivity(String classname) {
        Intent intent = new Intent(context, ServiceActivity.class);
        intent.putExtra("CLASSNAME", classname);
        startActivity(intent);
    }
    /**
     * Acts only when the code equals the requestCode field and data is not null. result_type 1
     * shows result_string in a long toast, 2 shows a parse-failure toast, and any other type or
     * missing extras do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == this.requestCode && data!=null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    Toast.makeText(activity, "解析结果:" + result, Toast.LENGTH_LONG).show();
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(activity, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Holder for one banner page. createView must run before UpdateUI, because UpdateUI loads into
     * the ImageView that createView stores.
     */
    public class BannerHolder implements Holder<Object> {
        private ImageView imageView;
        /**
         * data is either a drawable resource id (the placeholders) or a URL string (an ad), and
         * Glide loads both. It shows the placeholder drawable while loading and caches the source
         * image on disk.
         */
        @Override
        public void UpdateUI(Context context, int position, Object data) {
            //图片加载
            Glide.with(context)
                    .load(data)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.banne)
                    .into(imageView);
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches each image to fill the page, whatever its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }
    }

    /**
     * Routes the fixed buttons. img_main1 repeats grid entry 0 with the same login and
     * pay-password checks, img_main2 needs login before BusComplainActivity opens, and img_main3
     * and img_main4 open their screens without checking login.
     */
    @OnClick({R.id.img_scan_bus,R.id.img_main1, R.id.img_main2,R.id.img_main3, R.id.img_main4})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.img_main1:
                if (!Constants.AppConfig.loggedIn){
                    // Sets loginOrigin "2" before the login screen opens, the same value the grid
                    // guard uses.
                    Constants.AppConfig.loginOrigin="2";
                    Intent intent =new Intent(context, ServiceActivity.class);
                    intent.putExtra("CLASSNAME", "LoginFragment");
                    startActivity(intent);
                }else{
                    final Intent intent =new Intent(context, ServiceActivity.class);
                    if (Constants.AppConfig.loginBean!=null && Constants.AppConfig.loginBean.getIsopen()==0){
                        DialogUtil.showConfirmDialog(activity, "提示", "你还没设置支付密码，请前往设置", "取消", "设置", false, new DialogUtil.DialogCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, new DialogUtil.DialogConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Constants.AppConfig.payPwdFlow="5";
                                Constants.AppConfig.loginType="1";
                                intent.putExtra("CLASSNAME","PhonePwdFragment");
                                activity.startActivity(intent);
                                }
                        });
                        return;
                    }
                    intent.putExtra("CLASSNAME","SweepCarFragment");
                    startActivity(intent);
                }
                break;

            // The complaint screen needs login; without loggedIn it opens LoginFragment via
            // startServiceActivity.
            case R.id.img_main2://投诉
                if (!Constants.AppConfig.loggedIn){
                    startServiceActivity("LoginFragment");
                    break;
                }
                Intent intent =new Intent(context, BusComplainActivity.class);
                startActivity(intent);

                break;
            case R.id.img_main3:
                // Uses getActivity() rather than context, so the fragment must be attached when
                // this runs.
                startActivity(new Intent(getActivity(),InputSearchBus.class));
                break;

            case R.id.img_main4://账户充值
                Intent rechargeIntent =new Intent(context, ServiceActivity.class);
                Constants.AppConfig.wxPayOrigin="2";
                rechargeIntent.putExtra("CLASSNAME", "AccountRechargeFragment");
                startActivity(rechargeIntent);
                break;

            default:
                break;

        }
    }

}
