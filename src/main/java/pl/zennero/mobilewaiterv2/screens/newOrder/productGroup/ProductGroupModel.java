/*
 * Loads the visible top-level product groups off the UI thread. A query command selects groups
 * with a null parentGroup and visiblity true, ordered by position. AsyncDataBaseConnector runs
 * that command and passes the result list to the given callback.
 */
package pl.zennero.mobilewaiterv2.screens.newOrder.productGroup;

import welvaro.com.github.snappyandroid.query.Select;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

import pl.zennero.coneydatabase.databaseHelper.AsyncDataBaseConnector;
import pl.zennero.coneydatabase.databaseHelper.DataDownloadCommand;
import pl.zennero.coneydatabase.databaseHelper.callback.CCallback;
import pl.zennero.general.items.ProductGroup;

public class ProductGroupModel {

    @Inject
    public ProductGroupModel() {
    }

    /**
     * Returns at once; the callback gets the list later, so callers must not expect the data when
     * this call returns.
     */
    void getFromLocalDBInOrder(CCallback orderCallback) {
        DataDownloadCommand<List<ProductGroup>> dataDownloadCommand = new DataDownloadCommand<List<ProductGroup>>() {
            @Override
            public List<ProductGroup> execute() throws SQLException {
                return new Select()
                        .from(ProductGroup.class)
                        .where()
                        .isNull("parentGroup")
                        .and()
                        .eq("visiblity", true)
                        .orderBy("position")
                        .execute();
            }
        };

        AsyncDataBaseConnector dataBaseHelper = new AsyncDataBaseConnector(dataDownloadCommand, orderCallback);
        dataBaseHelper.execute();
    }
}
