/*
 * Wraps an AutoCompleteTextView whose drop-down lists previously typed entries kept in
 * SharedPreferences. Entries are stored newest-first as one comma-joined string that ends with the
 * clear-history label, so the label is the last row. The constructor inflates the layout and then
 * calls initAdapter, which opens the preferences file and installs the adapter. loadHistory,
 * saveHistory and clearHistory all rely on those two fields being set. Tapping an empty field
 * opens the list, and picking the last row wipes the stored history.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;

import kl.enjoy.com.rushan.R;
import kl.enjoy.com.rushan.adapter.AutoHistoryAdapter;
import kl.enjoy.com.rushan.util.LogUtil;

public class AutoTextView extends RelativeLayout {


	private SharedPreferences preferences;
	private Context context;
	/**
	 * Preference key that loadHistory reads; setField changes it and reloads the list.
	 */
	public String historyKey = "history";
	public AutoCompleteTextView auto;
	private AutoHistoryAdapter adapter;

	public AutoTextView(Context context) {
		this(context, null);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLayout();
	}

	private void initLayout() {
		// Inflating with attach set to true adds the layout to this view, so findViewById can then
		// pull the inner text field out of it.
		auto = (AutoCompleteTextView) LayoutInflater.from(context).inflate(R.layout.layout_auto_textview, this, true).findViewById(R.id.autoTv);
		initAdapter();
	}

	private void clearHistory() {
		adapter.setItems(null);
		adapter.notifyDataSetChanged();
		auto.setText("");
		// Clears every key in the preferences file, not only historyKey.
		preferences.edit().clear().commit();//清空保存的数据
	}

	public void loadHistory() {
		// 读配置xml,获取历史记录
		String history = preferences.getString(historyKey, "清除历史记录");
		ArrayList<String> list = new ArrayList<String>();
		// A stored value such as "b,a,<label>" splits into three rows, with the label last.
		String[] hisArrays = history.split(",");
		Collections.addAll(list, hisArrays);

		// 长度为1说明无历史记录
		if (hisArrays.length == 1) {
			// A single element is only the default label, so the adapter gets null and shows no
			// rows.
			list = null;
		}

		// 超过10条历史时，只显示前10条
		if (hisArrays.length > 10) {
			// With more than 10 entries, only the first 10 are listed, followed by the clear-history
			// placeholder that the stored string ends with; e.g. 12 entries give 11 rows.
			String[] newArrays = new String[10];
			System.arraycopy(hisArrays, 0, newArrays, 0, 10);
			list.clear();
			Collections.addAll(list, newArrays);
			list.add(hisArrays[hisArrays.length - 1]);
		}
		// 适配AutoTextView
		adapter.setItems(list);
		adapter.notifyDataSetChanged();
	}
	
	
	/**
	 * 保存文本框的文字信息
	 */
	 public void saveHistory(String key) {
		 String text = auto.getText().toString();	
		
		 // Empty input is neither stored nor followed by a reload.
		 if(TextUtils.isEmpty(text)) return;
		 
		 String oldText = preferences.getString(key, "清除历史记录");
		 // New entries go to the front, so saving "x" onto the default gives "x,<label>". An entry
		 // already present with its trailing comma stays where it is.
		 if (!oldText.contains(text + ",")) {//历史记录中还没有该文字
			 StringBuilder sb = new StringBuilder(oldText);
			 sb.insert(0, text + ",");
			 preferences.edit().putString(key, sb.toString()).commit();//保存数据
		 }
		 // Reloads from historyKey, not from the key argument, so the list reflects this save only
		 // when the two keys are equal.
		 loadHistory();
	 }
	    
	 /**
	  * 初始化适配器
	  */
	 public void initAdapter(){
		 preferences = context.getSharedPreferences("network_url", Context.MODE_PRIVATE);//获取数据
		 
		 adapter = new AutoHistoryAdapter(context);//适配自动完成文本框
		 auto.setAdapter(adapter);

		 // With a threshold of 100 characters, typing practically never triggers filtering, so the
		 // list is opened by the click handler instead.
		 auto.setThreshold(100);//设置达到输入多少达到检索
		 auto.setDropDownVerticalOffset(10);//偏移量
		 // 点击显示下拉列表
		 auto.setOnClickListener(new OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 AutoCompleteTextView view = (AutoCompleteTextView) v;
				 view.setCursorVisible(true);//显示光标
				 String inputStr = view.getText().toString();
				 // Only an empty field opens the full history; when the field has text, a click
				 // just shows the cursor.
				 if (TextUtils.isEmpty(inputStr)) {
					 view.showDropDown();
				 }
			 }
		 });

		 // 点击下拉列表的子项时隐藏光标，点击最后一项（清除历史记录）时清除历史
		 auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 @Override
			 public void onItemClick(AdapterView<?> parent, View view,
									 int position, long id) {
				 auto.setCursorVisible(false);//隐藏光标
				 // The last row is the clear-history label, so choosing it erases the stored
				 // history.
				 if (position == (parent.getCount() - 1)) {
					 clearHistory();
					 LogUtil.error("清除历史记录");
				 }
			 }
		 });
	 }


	
	/**
	 * 获取文本框
	 */
	public AutoCompleteTextView getAuto(){
		return auto;
	}

	/**
	 * 获取文本框的文字
	 */
	public String getText(){
		return auto.getText().toString();
	}
	
	/**
	 * 设置文本框的提示文字
	 */
	public void setAutoHint(String hint){
		auto.setHint(hint);
	}


	/**
	 * 设置字段
	 */
	public void setField(String historyKey){
		this.historyKey = historyKey;
		loadHistory();
	}

	public void setText(String text){
		auto.setText(text);
	}
}
