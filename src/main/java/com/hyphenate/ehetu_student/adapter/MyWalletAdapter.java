/*
 * ListView adapter that shows payment records. Each row gets an icon and title chosen by the
 * record's resource type, plus the pay time and an amount whose sign and colour come from the
 * adapter's type. Rows reuse a ButterKnife-bound holder kept in the view's tag. Taps go to
 * OnItemTap for every record except those of resource type 9. dealTime converts an English
 * month-name timestamp into "yyyy-MM-dd HH:mm".
 */
package com.hyphenate.ehetu_student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MyPayRecorde;
import com.hyphenate.homeland_education.util.T;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyWalletAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<MyPayRecorde> myPayRecordeList;
    OnItemTap listener;
    Context context;
    /**
     * A type of 1 shows amounts with a minus sign in red, and 2 shows them with a plus sign in
     * green. Any other value sets neither the text nor the colour of tv_money.
     */
    int type;

    public MyWalletAdapter(Context context,int type){
        inflater = LayoutInflater.from(context);
        this.context=context;
        this.type=type;
    }

    public void setData(List<MyPayRecorde> data){
        myPayRecordeList = data;
        notifyDataSetChanged();
    }

    public void addData(List<MyPayRecorde> data){
        // Needs a prior setData, because the list is null until then.
        myPayRecordeList.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return myPayRecordeList ==null? 0: myPayRecordeList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so records reach callers only through OnItemTap.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }



    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final MyPayRecorde mPayRecorde =  myPayRecordeList.get(i);
        ViewHolder holder;
        // A new view is inflated only when no recycled one is given. Otherwise the holder is taken
        // from its tag.
        if (view == null){
            view = inflater.inflate(R.layout.myremain_listview_item_s,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // Resource type 4 hides the icon and titles the row by pay interface: "1" gives the Alipay
        // label and "2" the WeChat label, each with the cash amount. Other interface values set no
        // title. Type 9 has a fixed title, types 8 and 1 use their own icons with the resource
        // name, and any other type uses the document icon.
        if (mPayRecorde.getResType()==4){
            holder.iv_type.setVisibility(View.GONE);
            if (mPayRecorde.getPayInterface().equals("1")){
                holder.tv_name.setText("支付宝支付:"+ mPayRecorde.getCashAmount()+"元");
            }else if (mPayRecorde.getPayInterface().equals("2")){
                holder.tv_name.setText("微信支付:"+ mPayRecorde.getCashAmount()+"元");
            }
        }else if (mPayRecorde.getResType()==9){
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.iv_type.setImageResource(R.drawable.kecheng_green);
            holder.tv_name.setText("快速直播");
        }else if (mPayRecorde.getResType()==8){
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.iv_type.setImageResource(R.drawable.kecheng_green);
            holder.tv_name.setText(mPayRecorde.getResourceName());
        }else if (mPayRecorde.getResType()==1){
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.iv_type.setImageResource(R.drawable.weike_color);
            holder.tv_name.setText(mPayRecorde.getResourceName());
        }else {
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.iv_type.setImageResource(R.drawable.wendang_color);
            holder.tv_name.setText(mPayRecorde.getResourceName());
        }
        //这个地方展现可能需要剪字符串
        holder.tv_time.setText(mPayRecorde.getPayTime());
        // For example, an amount of 5 with type 1 shows "-5" followed by the xuebi string, in red.
        if (type==1){
            holder.tv_money.setTextColor(context.getResources().getColor(R.color.red_main_color));
            holder.tv_money.setText("-"+ mPayRecorde.getAmount()+context.getResources().getString(R.string.xuebi));
        }
        if (type==2){
            holder.tv_money.setTextColor(context.getResources().getColor(R.color.green_main_color));
            holder.tv_money.setText("+"+ mPayRecorde.getAmount()+context.getResources().getString(R.string.xuebi));
        }
        // The listener is rebound on every getView so a recycled row reports its current record.
        // Type-9 records and an unset listener ignore the tap.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && mPayRecorde.getResType() != 9) {
                    listener.onTap(mPayRecorde);
                }
            }
        });

        return view;
    }


    private String dealTime(String time){
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The input pattern reads an English month abbreviation, the day, the year, an hour from 0
        // to 11, minutes, seconds and AM/PM. A parse failure is printed and logged, and d stays
        // null.
        SimpleDateFormat input = new SimpleDateFormat("MMM d, yyyy K:m:s a", Locale.ENGLISH);
        Date d = null;
        try {
            d = input.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            T.log("转换时间出错:"+e.toString());
        }
        String date = output.format(d);
        return date;
    }



    /**
     * Its fields are filled by the generated binder when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder{

        @Bind(R.id.tv_name)        TextView tv_name;
        @Bind(R.id.tv_time)        TextView tv_time;
        @Bind(R.id.tv_fullname)    TextView tv_fullname;
        @Bind(R.id.tv_money)       TextView tv_money;
        @Bind(R.id.ll_container)   LinearLayout ll_container;
        @Bind(R.id.iv_type) ImageView iv_type;

        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    public interface OnItemTap{
        void onTap(MyPayRecorde mPayRecorde);
    }

    /**
     * May be left unset, because getView checks for null before calling it.
     */
    public void setOnItemTap(OnItemTap listener){
        this.listener = listener;
    }
}
