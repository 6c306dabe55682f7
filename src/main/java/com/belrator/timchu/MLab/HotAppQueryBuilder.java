package com.belrator.timchu.MLab;

/**
 * URL of the hot-app collection (Title, AppName, Package, Message, DisplayTo), in the same
 * database, with the same key and base as UserQueryBuilder.
 */
public class HotAppQueryBuilder {
    private UserQueryBuilder mUserQueryBuilder = new UserQueryBuilder();

    public String buildGetAppInfoByParamsURL() {
        // The whole collection: GetHotAppAsyncTask picks the entry for this package.
        return mUserQueryBuilder.getBaseUrl() + "HotApp" + mUserQueryBuilder.docApiKeyUrl();
    }
}
