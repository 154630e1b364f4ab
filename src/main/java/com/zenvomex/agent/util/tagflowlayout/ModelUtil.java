/*
 * Static source of option lists for filter and tag views. Most methods build a fresh list of
 * FilterEntity label and code pairs from fixed values. The province and city methods instead read
 * the bundled provinceresume.json asset through CommonUtils, using MyApplication's context.
 * Nothing is cached, so each call returns new objects, and the JSON-backed methods reread and
 * reparse the file every time. Callers may change a returned list without affecting later calls.
 */
package com.zenvomex.agent.util.tagflowlayout;

import com.zenvomex.agent.data.FilterEntity;
import com.zenvomex.agent.data.JsonBean;
import com.zenvomex.agent.data.TravelingEntity;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelUtil {

    /**
     * Four fixed type labels exposed as public constants; nothing in this class reads them.
     */
    public static final String type_building = "建筑";
    public static final String type_plant = "植物";
    public static final String type_animal = "动物";
    public static final String type_scenery = "风景";

    /**
     * Returns a new list of three fixed image URLs.
     */
    public static List<String> getAdData() {
        List<String> list = new ArrayList<>();
        list.add("http://img0.imgtn.bdimg.com/it/u=1270781761,1881354959&fm=21&gp=0.jpg");
        list.add("http://img0.imgtn.bdimg.com/it/u=2138116966,3662367390&fm=21&gp=0.jpg");
        list.add("http://img0.imgtn.bdimg.com/it/u=1296117362,655885600&fm=21&gp=0.jpg");
        return list;
    }

    /**
     * Sort options as label and code pairs. The codes skip "4", which only getSortBackCost adds,
     * so a label has the same code in both lists.
     */
    public static List<FilterEntity> getSortData() {
        List<FilterEntity> list = new ArrayList<>();
        list.add(new FilterEntity("综合排序", "0"));
        list.add(new FilterEntity("最新发布", "1"));
        list.add(new FilterEntity("薪资由高到低", "2"));
        list.add(new FilterEntity("薪资由低到高", "3"));
        list.add(new FilterEntity("招人人数由多到少", "5"));
        list.add(new FilterEntity("企业规模由大到小", "6"));

        return list;
    }

    /**
     * Same entries and codes as getSortData, plus the code "4" entry placed between "3" and "5",
     * so codes stay ascending.
     */
    public static List<FilterEntity> getSortBackCost() {
        List<FilterEntity> list = new ArrayList<>();
        list.add(new FilterEntity("综合排序", "0"));
        list.add(new FilterEntity("最新发布", "1"));
        list.add(new FilterEntity("薪资由高到低", "2"));
        list.add(new FilterEntity("薪资由低到高", "3"));
        list.add(new FilterEntity("返费由高到低", "4"));
        list.add(new FilterEntity("招人人数由多到少", "5"));
        list.add(new FilterEntity("企业规模由大到小", "6"));

        return list;
    }

    /**
     * Codes here are word strings rather than digits, so this list cannot be swapped for
     * getSortData.
     */
    public static List<FilterEntity> getPostSortData() {
        List<FilterEntity> list = new ArrayList<>();
        list.add(new FilterEntity("默认排序", "defaultSort"));
        list.add(new FilterEntity("佣金最高", "money"));
        list.add(new FilterEntity("薪资最高", "salaryTo"));
        list.add(new FilterEntity("最新发布", "publishTime"));
        return list;
    }


    /**
     * Always returns a new empty list.
     */
    public static List<FilterEntity> getCityProive() {
        List<FilterEntity> list = new ArrayList<>();
        return list;
    }

    /**
     * Builds one entry per province in file order, labelled with the province name. The code is
     * always empty, so only the label identifies the province.
     */
    public static List<FilterEntity> getProvidence() {
        List<FilterEntity> list = new ArrayList<>();
        // The asset is read and parsed anew on every call, using MyApplication's static context.
        List<JsonBean> provinces = CommonUtils.
                parseData(CommonUtils.getJson(
                        MyApplication.getContext(),
                        "provinceresume.json"));
        for (int i = 0; i < provinces.size(); i++) {
            list.add(new FilterEntity(provinces.get(i).getName(), ""));
        }
        return list;
    }

    /**
     * Maps a city name to its id by scanning provinces, then their cities, in file order. It
     * returns the first city whose name contains cityName or is contained in it. For example, an
     * empty cityName matches the first city listed, since every string contains the empty string.
     * A null cityName throws NullPointerException from String.contains.
     */
    public static String getCity(String cityName) {
        List<JsonBean> provinces = CommonUtils.
                parseData(CommonUtils.getJson(
                        MyApplication.getContext(),
                        "provinceresume.json"));
        for(int i = 0; i < provinces.size(); i++) {
            List<JsonBean.CityBean> cities = provinces.get(i).getCityList();
            for(int j = 0; j < cities.size(); j++) {
                if(cities.get(j).getName().contains(cityName) || cityName.contains(cities.get(j).getName())) {
                    return cities.get(j).getId();
                }
            }
        }
        // 未匹配到城市时返回 "0"
        return "0";
    }

    /**
     * Builds a HashMap from each province name to its cities as city name and city id entries. Key
     * order is not kept, and a repeated province name replaces the earlier province's list.
     */
    public static Map<String, List<FilterEntity>> getCityList() {
        Map<String, List<FilterEntity>> map = new HashMap<>();
        List<JsonBean> provinces = CommonUtils.
                parseData(CommonUtils.getJson(
                        MyApplication.getContext(),
                        "provinceresume.json"));
        for (int i = 0; i < provinces.size(); i++) {
            List<FilterEntity> citys = new ArrayList<>();
            for(int j = 0; j < provinces.get(i).getCityList().size(); j++) {
                citys.add(new FilterEntity(provinces.get(i).getCityList().get(j).getName(),
                        provinces.get(i).getCityList().get(j).getId()));
            }
            map.put(provinces.get(i).getName(), citys);
        }
        return map;
    }

    /**
     * Despite the parameter name, the lookup key is a province name, as built by getCityList, and
     * an unknown name returns null. The whole map is rebuilt from the JSON on each call.
     */
    public static List<FilterEntity> getCityLists(String proId) {
        return getCityList().get(proId);
    }

    /**
     * Same codes as getSortData minus "3", reordered so that "6" comes third. An option is
     * identified by its code, not its position.
     */
    public static List<FilterEntity> getSpecialSortData() {
        List<FilterEntity> list = new ArrayList<>();
        list.add(new FilterEntity("综合排序", "0"));
        list.add(new FilterEntity("最新发布", "1"));
        list.add(new FilterEntity("企业规模由大到小", "6"));
        list.add(new FilterEntity("薪资由高到低", "2"));
        list.add(new FilterEntity("招人人数由多到少", "5"));

        return list;
    }

    /**
     * Each category's code equals its label, except the first entry, whose code is empty.
     */
    public static List<FilterEntity> getHomeCategoryData() {
        List<FilterEntity> list = new ArrayList<>();
        list.add(new FilterEntity("全部", ""));
        list.add(new FilterEntity("普工", "普工"));
        list.add(new FilterEntity("客服", "客服"));
        list.add(new FilterEntity("销售", "销售"));
        list.add(new FilterEntity("服务员", "服务员"));
        list.add(new FilterEntity("物流仓储", "物流仓储"));
        list.add(new FilterEntity("司机", "司机"));
        list.add(new FilterEntity("车床工", "车床工"));
        list.add(new FilterEntity("机修汽修", "机修汽修"));
        list.add(new FilterEntity("电焊工", "电焊工"));
        list.add(new FilterEntity("营业员", "营业员"));
        list.add(new FilterEntity("市场公关", "市场公关"));
        list.add(new FilterEntity("财务会计", "财务会计"));
        list.add(new FilterEntity("行政后勤", "行政后勤"));
        list.add(new FilterEntity("贸易采购", "贸易采购"));
        list.add(new FilterEntity("建筑工", "建筑工"));
        list.add(new FilterEntity("后厨", "后厨"));
        list.add(new FilterEntity("家政保洁", "家政保洁"));
        list.add(new FilterEntity("印刷工", "印刷工"));
        list.add(new FilterEntity("纺织工", "纺织工"));
        return list;
    }

    /**
     * Options are listed by size, but the codes do not follow that order: they run from 6 down to
     * 1, then 7 and 8. The first entry has an empty code.
     */
    public static List<FilterEntity> getEnterpriseScale() {
        List<FilterEntity> list = new ArrayList<>();
        list.add(new FilterEntity("不限", ""));
        list.add(new FilterEntity("10人以下", "6"));
        list.add(new FilterEntity("11-50人", "5"));
        list.add(new FilterEntity("51-200人", "4"));
        list.add(new FilterEntity("201-500人", "3"));
        list.add(new FilterEntity("501-1000人", "2"));
        list.add(new FilterEntity("1001-5000人", "1"));
        list.add(new FilterEntity("5000-10000人", "7"));
        list.add(new FilterEntity("10000人以上", "8"));
        return list;
    }

    /**
     * Industry options with codes "1" to "21" in list order, after a first entry with an empty
     * code.
     */
    public static List<FilterEntity> getEnterpriseType() {
        List<FilterEntity> list = new ArrayList<>();
        list.add(new FilterEntity("不限", ""));
        list.add(new FilterEntity("农、林、牧、渔业", "1"));
        list.add(new FilterEntity("采矿业", "2"));
        list.add(new FilterEntity("制造业", "3"));
        list.add(new FilterEntity("电力、热力、燃气及水的生产和供应业", "4"));
        list.add(new FilterEntity("环境和公共设施管理业", "5"));
        list.add(new FilterEntity("建筑业", "6"));
        list.add(new FilterEntity("交通运输、仓储业和邮政业", "7"));
        list.add(new FilterEntity("信息传输、计算机服务和软件业", "8"));
        list.add(new FilterEntity("批发和零售业", "9"));
        list.add(new FilterEntity("住宿、餐饮业", "10"));
        list.add(new FilterEntity("金融、保险业", "11"));
        list.add(new FilterEntity("房地产业", "12"));
        list.add(new FilterEntity("租赁和商务服务业", "13"));
        list.add(new FilterEntity("科学研究、技术服务和地质勘查业", "14"));
        list.add(new FilterEntity("水利、环境和公共设施管理业", "15"));
        list.add(new FilterEntity("居民服务和其他服务业", "16"));
        list.add(new FilterEntity("教育", "17"));
        list.add(new FilterEntity("卫生、社会保障和社会服务业", "18"));
        list.add(new FilterEntity("文化、体育、娱乐业", "19"));
        list.add(new FilterEntity("综合（含投资类、主业不明显）", "20"));
        list.add(new FilterEntity("其它", "21"));
        return list;
    }

    /**
     * Six fixed entries with codes "1" to "6" in list order.
     */
    public static List<FilterEntity> getFilterData() {
        List<FilterEntity> list = new ArrayList<>();
        list.add(new FilterEntity("中国", "1"));
        list.add(new FilterEntity("美国", "2"));
        list.add(new FilterEntity("英国", "3"));
        list.add(new FilterEntity("德国", "4"));
        list.add(new FilterEntity("西班牙", "5"));
        list.add(new FilterEntity("意大利", "6"));
        return list;
    }

    /**
     * Two option groups keyed by "1" and "2"; any other key returns null from get.
     */
    public static Map<String, List<FilterEntity>> getCatesxData() {
        Map<String, List<FilterEntity>> map = new HashMap<>();
        List<FilterEntity> qcList = new ArrayList<>();
        qcList.add(new FilterEntity("国有", "1"));
        qcList.add(new FilterEntity("民营", "2"));
        qcList.add(new FilterEntity("外资", "3"));
        qcList.add(new FilterEntity("合资", "4"));
        List<FilterEntity> sxList = new ArrayList<>();
        sxList.add(new FilterEntity("借贷", "1"));
        sxList.add(new FilterEntity("在招", "2"));
        map.put("1", qcList);
        map.put("2", sxList);
        return map;
    }

    /**
     * Wraps one TravelingEntity flagged noData with the given height, so a placeholder can be
     * passed wherever a List<TravelingEntity> is expected. The height is stored without any check.
     */
    public static List<TravelingEntity> getNoDataEntity(int height) {
        List<TravelingEntity> list = new ArrayList<>();
        TravelingEntity travelingEntity = new TravelingEntity();
        travelingEntity.setNoData(true);
        travelingEntity.setHeight(height);
        list.add(travelingEntity);
        return list;
    }
}
