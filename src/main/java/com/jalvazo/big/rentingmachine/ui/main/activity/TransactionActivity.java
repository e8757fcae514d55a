/*
 * Shows a paged list of transaction records with a total-income label, optionally filtered by the
 * text in the search box. init wires the back and search controls, keeps name in step with the
 * input, and sets up the list and the pull-down/pull-up layout. It then asks the presenter for
 * page 1. Every request calls queryTransactionInfo(page, number, name), with search and the pull
 * handlers first setting page and isRefresh. The answer arrives in queryTransactionInfoCallback,
 * which reads isRefresh to decide whether list is replaced or extended.
 */
package com.jalvazo.big.rentingmachine.ui.main.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalvazo.big.rentingmachine.R;
import com.jalvazo.big.rentingmachine.bean.TransactionBean;
import com.jalvazo.big.rentingmachine.ui.base.BaseActivity;
import com.jalvazo.big.rentingmachine.ui.main.adapter.TransactionAdapter;
import com.jalvazo.big.rentingmachine.ui.main.contract.TransactionContract;
import com.jalvazo.big.rentingmachine.ui.main.presenter.TransactionPresenter;
import com.jalvazo.big.rentingmachine.util.SoftHideKeyBoardUtil;
import com.jalvazo.big.rentingmachine.util.ToastUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 交易记录
 */
public class TransactionActivity extends BaseActivity<TransactionContract.View, TransactionContract.Presenter> implements TransactionContract.View {

    @BindView(R.id.btn_back_transaction)
    ImageView btn_back_transaction;

    @BindView(R.id.refresh_transaction_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.transactionpage_2)
    TwinklingRefreshLayout refreshLayout;//上下拉动

    @BindView(R.id.totalIncome)
    TextView totalIncome;//总金额

    @BindView(R.id.btn_search_transaction)
    EditText btn_search_transaction;//搜索输入框

    @BindView(R.id.tv_search_transaction)
    TextView tv_search_transaction;//搜索文本

    /**
     * Filter sent with each query: null at start, the trimmed input or null after a search, and
     * the raw untrimmed text after every edit.
     */
    String name;//搜索的内容
    /**
     * One-based page index; search and pull-down reset it to 1, and pull-up adds 1 before
     * requesting.
     */
    int page = 1;//当前页
    int number = 10;//每页的数量

    private TransactionAdapter transactionAdapter;
    /**
     * Stays true until the first response with a list arrives, which builds its own adapter and
     * clears the flag; every later response goes to the update branch.
     */
    private boolean isSearch = true;//是否第一次搜索
    /**
     * Set true by search and pull-down, false by pull-up; the callback uses it to replace rather
     * than append rows and to choose finishRefreshing or finishLoadmore.
     */
    private boolean isRefresh = false;//是否刷新
    /**
     * Rows gathered across pages; init's adapter starts over this list, and later responses pass
     * it back through setNewData.
     */
    private List<TransactionBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected TransactionContract.Presenter initPresenter() {
        return new TransactionPresenter();
    }

    @Override
    public void queryTransactionInfoCallback(TransactionBean data) {
        // Any missing level shows the no-data toast and returns before the list, label or refresh
        // layout are touched.
        if (data == null || data.getData() == null || data.getData().getList() == null) {
            ToastUtil.show("查询无数据");
            return;
        }
        // Every response with a list is appended here first. The refresh branch then clears and
        // refills the list so it holds only the new page.
        list.addAll(data.getData().getList());

        //总收入
        totalIncome.setText("总收入" + data.getData().getSum() + "元");

        // The new adapter wraps the response's own list, not list, and replaces the one set in
        // init; a one-span grid lays rows out as a single column.
        if (isSearch) {
            isSearch = false;
            transactionAdapter = new TransactionAdapter(R.layout.item_transaction_view, data.getData().getList());
            recyclerView.setAdapter(transactionAdapter);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        } else {
            if (data != null && data.getData() != null && data.getData() != null) {
                // With 10 rows per page, a pull-up after page 1 leaves 20 rows in list, while a
                // refresh or search leaves only the 10 new ones.
                if (isRefresh) {
                    refreshLayout.finishRefreshing();
                    list.clear();
                    list.addAll(data.getData().getList());
                } else {
                    refreshLayout.finishLoadmore();
                }
                transactionAdapter.setNewData(list);
            } else {
                ToastUtil.show("查询无数据");
            }
        }
    }

    /**
     * Starts a new search from page 1 with the trimmed input; blank input becomes null, so the
     * query carries no filter. Example: "  1380 " is sent as "1380".
     */
    public void searchTransactionBtn() {
        String mPhone = btn_search_transaction.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            mPhone = null;
        }
        this.page = 1;
        this.isRefresh = true;
        this.name = mPhone;
        this.list.clear();
        getPresenter().queryTransactionInfo(page, number, mPhone);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        //返回
        RxView.clicks(btn_back_transaction).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish());

        //点击搜索
        RxView.clicks(tv_search_transaction).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> searchTransactionBtn());

        // Keyboard search repeats the steps of searchTransactionBtn and then hides the keyboard;
        // returning true consumes only the search action, and other actions return false to keep
        // their default handling.
        btn_search_transaction.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String mPhone = btn_search_transaction.getText().toString().trim();
                    if (TextUtils.isEmpty(mPhone)) {
                        mPhone = null;
                    }
                    page = 1;
                    isRefresh = true;
                    name = mPhone;
                    list.clear();
                    getPresenter().queryTransactionInfo(page, number, mPhone);
                    SoftHideKeyBoardUtil.hideSoftInputFromWindow(TransactionActivity.this);//关闭键盘
                    return true;
                }
                return false;
            }
        });

        //搜索输入框监听
        btn_search_transaction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Stores the raw text, so a later pull-down or pull-up filters by whatever is typed
            // even if search was never pressed; cleared input gives an empty string here, not
            // null.
            @Override
            public void afterTextChanged(Editable s) {
                name = s.toString();
            }
        });

        transactionAdapter = new TransactionAdapter(R.layout.item_transaction_view, list);
        recyclerView.setAdapter(transactionAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(getResources().getColor(R.color.text_black));
        refreshLayout.setHeaderView(headerView);
        LoadingView loadView = new LoadingView(this);
        refreshLayout.setBottomView(loadView);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            //下拉刷新
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The list is not cleared here; the callback's refresh branch swaps the rows once
                // the answer arrives.
                page = 1;
                isRefresh = true;
                getPresenter().queryTransactionInfo(page, number, name);
            }

            //上拉加载
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                isRefresh = false;
                // The page is raised before the request, e.g. from 2 to 3, and name keeps the
                // current filter.
                page += 1;
                getPresenter().queryTransactionInfo(page, number, name);
            }
        });

        // First request: page 1, 10 rows, name still null unless text was already entered;
        // isSearch is true, so this answer creates the adapter.
        getPresenter().queryTransactionInfo(page, number, name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction;
    }
}
