/*
 * Keeps one Lazy per table DAO, each built from a Factory that names the concrete table class
 * behind a DAO interface. Every getter just calls get() on its matching field, so callers see only
 * the interfaces. The shared object is Holder.INSTANCE, reached through getInstance. Because the
 * constructor is public, other instances can exist, each with its own Lazy fields and DAOs.
 */
package adsdk.data.cache.tables;

import ad.sdk.core.util.lazy.Factory;
import ad.sdk.core.util.lazy.Lazy;
import adsdk.data.dao.AdDao;
import adsdk.data.dao.AdPositionDao;
import adsdk.data.dao.CountableDao;
import adsdk.data.dao.FlushableDao;
import adsdk.data.dao.IdKeyedDao;
import adsdk.data.dao.LongDao;
import adsdk.data.dao.NamedDao;
import adsdk.data.dao.PackageDao;
import adsdk.data.dao.RecordDao;
import adsdk.data.dao.VolatileDao;

/**
 * 表管理类
 */
public final class CacheTables {

    //广告素材表
    public Lazy<NamedDao> adContentFactory = new Lazy<>(true, new Factory<NamedDao>() {
        @Override
        public NamedDao newInstance() {
            return new AdContentTable();
        }
    });
    //广告位表
    public Lazy<AdPositionDao> recordFactory = new Lazy<>(true, new Factory<AdPositionDao>() {
        @Override
        public AdPositionDao newInstance() {
            // The AdPositionDao field is named recordFactory and is read through getRecordTable.
            return new AdPlacementDao();
        }
    });
    //缓存表
    public Lazy<CountableDao> cacheFactory = new Lazy<>(true, new Factory<CountableDao>() {
        @Override
        public CountableDao newInstance() {
            // The CountableDao is an AdvertisementDao, reached through getCacheTable.
            return new AdvertisementDao();
        }
    });
    //频次表
    public Lazy<LongDao> entityFactory = new Lazy<>(true, new Factory<LongDao>() {
        @Override
        public LongDao newInstance() {
            // The LongDao is a FreqControlDao, reached through getEntityTable.
            return new FreqControlDao();
        }
    });

    public Lazy<RecordDao> monitorFactory = new Lazy<>(true, new Factory<RecordDao>() {
        @Override
        public RecordDao newInstance() {
            // monitorFactory and dataFactory are separate: this one gives MonitorCacheTable as a
            // RecordDao, the other MonitorDao as an IdKeyedDao.
            return new MonitorCacheTable();
        }
    });

    public Lazy<IdKeyedDao> dataFactory = new Lazy<>(true, new Factory<IdKeyedDao>() {
        @Override
        public IdKeyedDao newInstance() {
            return new MonitorDao();
        }
    });

    public Lazy<FlushableDao> transmitRequestFactory = new Lazy<>(true, new Factory<FlushableDao>() {
        @Override
        public FlushableDao newInstance() {
            return new TransmitRequestTable();
        }
    });

    public Lazy<VolatileDao> appIconFactory = new Lazy<>(true, new Factory<VolatileDao>() {
        @Override
        public VolatileDao newInstance() {
            return new AppIconTable();
        }
    });

    public Lazy<AdDao> locationFactory = new Lazy<>(true, new Factory<AdDao>() {
        @Override
        public AdDao newInstance() {
            // The AdDao interface is backed by LocationTable.
            return new LocationTable();
        }
    });

    public Lazy<PackageDao> adTableFactory = new Lazy<>(true, new Factory<PackageDao>() {
        @Override
        public PackageDao newInstance() {
            // adTableFactory is the field behind getPushAppTable and yields PushAppDao.
            return new PushAppDao();
        }
    });


    /**
     * An instance built here does not share its Lazy fields with the one from getInstance.
     */
    public CacheTables() {
    }

    public static CacheTables getInstance() {
        // The static call goes through Holder, so the shared instance is made when Holder is first
        // initialized.
        return Holder.getInstance();
    }

    public NamedDao getAdContentTable() {
        return adContentFactory.get();
    }

    public AdPositionDao getRecordTable() {
        return recordFactory.get();
    }


    public CountableDao getCacheTable() {
        return cacheFactory.get();
    }

    public LongDao getEntityTable() {
        return entityFactory.get();
    }

    public RecordDao getMonitorTable() {
        return monitorFactory.get();
    }

    public IdKeyedDao getDataTable() {
        return dataFactory.get();
    }

    public FlushableDao getTransmitRequestTable() {
        return transmitRequestFactory.get();
    }

    public VolatileDao getAppIconTable() {
        return appIconFactory.get();
    }

    public AdDao getLocationTable() {
        return locationFactory.get();
    }

    /**
     * Returns the PackageDao instance (PushAppDao) held by adTableFactory.
     */
    public PackageDao getPushAppTable() {
        return adTableFactory.get();
    }

    public static class Holder {
        /**
         * Public and non-final, so assigning it changes what every later getInstance returns.
         */
        public static CacheTables INSTANCE = new CacheTables();

        public static CacheTables getInstance() {
            return INSTANCE;
        }
    }
}
