/* Stand-in for the talroto framework (com.talroto.orm), written for JCDP from its callers. */
package com.talroto.orm.dao;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.orm.executer.SqlExecutor;
import com.talroto.orm.model.BaseEntity;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.annotated.Entity;
import com.talroto.orm.sqlbuilder.annotated.Field;
import com.talroto.orm.sqlbuilder.mapped.MappingConfigurer;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Data access for the entity T (subclasses say which: {@code class UserServiceImpl extends Dao<UserInfo>}):
 * entity writes on the table of T's {@code @Entity}, and the named statements of MappingConfigurer.
 */
public class Dao<T> implements BaseDao<T> {
    private static final String EXECUTOR = "default";
    /** table (lower case) -> column name (lower case) -> column name */
    private static final Map<String, Map<String, String>> tableColumns = new ConcurrentHashMap<>();
    /** entity class -> field name (lower case) -> field, the class's own before its superclasses' */
    private static final Map<Class<?>, Map<String, java.lang.reflect.Field>> classFields = new ConcurrentHashMap<>();

    private final Map<String, SqlExecutor> executors = new ConcurrentHashMap<>();
    private Class<T> entityClass;

    public Dao() {
        executors.put(EXECUTOR, new SqlExecutor());
    }

    @Override
    public BaseDao<T> use(SqlExecutor executor) {
        executors.put(EXECUTOR, executor);
        return this;
    }

    public SqlExecutor getCurrentExecutor() {
        return executors.get(EXECUTOR);
    }

    @Override
    public Map<String, SqlExecutor> getExecutors() {
        return executors;
    }

    // ---- entity writes and reads ----

    @Override
    public int insert(T entity) throws Exception {
        return write(Collections.singletonList(entity), true);
    }

    @Override
    public int insert(List<T> list) throws Exception {
        return write(list, true);
    }

    @Override
    public int update(T entity) throws Exception {
        return write(Collections.singletonList(entity), false);
    }

    public int update(List<T> list) throws Exception {
        return write(list, false);
    }

    @Override
    public int delete(T entity) throws Exception {
        return delete(new Object[]{((BaseEntity) entity).getId()});
    }

    @Override
    public int delete(String id) throws Exception {
        return delete(new Object[]{id});
    }

    @Override
    public int delete(Object[] ids) throws Exception {
        if (ids == null || ids.length == 0) {
            return 0;
        }
        String sql = "delete from " + table() + " where id in ("
                + String.join(", ", Collections.nCopies(ids.length, "?")) + ")";
        return run(c -> update(c, sql, Arrays.asList(ids)));
    }

    @Override
    public T getEntityByID(String id) throws Exception {
        String sql = "select * from " + table() + " where id = ?";
        List<T> list = run(c -> select(c, sql, Collections.<Object>singletonList(id), 1, this::toEntity));
        return list.isEmpty() ? null : list.get(0);
    }

    private int write(List<T> list, boolean insert) throws SQLException {
        return run(c -> {
            Map<String, String> columns = columns(c);
            int count = 0;
            for (T entity : list) {
                List<String> names = new ArrayList<>();
                List<Object> args = new ArrayList<>();
                for (java.lang.reflect.Field f : fields(entityClass()).values()) {
                    String column = columns.get(f.getName().toLowerCase());
                    Field ann = f.getAnnotation(Field.class);
                    Object value = get(f, entity);
                    if (column == null || (ann != null && !ann.canUpdate()) || value == null
                            || (!insert && "id".equals(column.toLowerCase()))) {
                        continue;
                    }
                    names.add(column);
                    args.add(value);
                }
                String sql;
                if (insert) {
                    sql = "insert into " + table() + " (" + String.join(", ", names) + ") values ("
                            + String.join(", ", Collections.nCopies(names.size(), "?")) + ")";
                } else if (names.isEmpty()) {
                    // nothing to set: an existing row still counts as updated
                    count += select(c, "select id from " + table() + " where id = ?",
                            Collections.<Object>singletonList(((BaseEntity) entity).getId()), 1, rs -> 1).size();
                    continue;
                } else {
                    sql = "update " + table() + " set " + String.join(" = ?, ", names) + " = ? where id = ?";
                    args.add(((BaseEntity) entity).getId());
                }
                count += update(c, sql, args);
            }
            return count;
        });
    }

    // ---- named statements ----

    public JSONArray getJSONArray(String sqlId, Map<String, Object> param) throws Exception {
        return getJSONArray(sqlId, param, null, null);
    }

    public JSONArray getJSONArray(String sqlId, Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception {
        return new JSONArray(new ArrayList<Object>(query(sqlId, param, pageSet, orderSet, -1, Dao::toJson)));
    }

    public JSONObject getJSONObject(String sqlId, Map<String, Object> param) throws Exception {
        List<JSONObject> list = query(sqlId, param, null, null, 1, Dao::toJson);
        return list.isEmpty() ? new JSONObject() : list.get(0);
    }

    public <E> E getScalar(String sqlId, Map<String, Object> param, Class<E> type) throws SQLException {
        List<Object> list = query(sqlId, param, null, null, 1, rs -> rs.getObject(1));
        return list.isEmpty() ? null : type.cast(convert(list.get(0), type));
    }

    public T getEntity(String sqlId, Map<String, Object> param) throws Exception {
        List<T> list = query(sqlId, param, null, null, 1, this::toEntity);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> getEntityList(String sqlId, Map<String, Object> param) throws Exception {
        return query(sqlId, param, null, null, -1, this::toEntity);
    }

    public int execute(String sqlId, Map<String, Object> param) throws Exception {
        List<Object> args = new ArrayList<>();
        String sql = MappingConfigurer.getSql(sqlId, param, args);
        return run(c -> update(c, sql, args));
    }

    private <R> List<R> query(String sqlId, Map<String, Object> param, PageSet pageSet, OrderSet orderSet,
                              int max, RowMapper<R> mapper) throws SQLException {
        List<Object> args = new ArrayList<>();
        String base = MappingConfigurer.getSql(sqlId, param, args);
        return run(c -> {
            String sql = base;
            boolean paged = pageSet != null && pageSet.getPageIndex() > 0;
            if (paged) {
                List<Object> n = select(c, "select count(*) from (" + sql + ") t", args, 1, rs -> rs.getObject(1));
                pageSet.setRecordCount(((Number) n.get(0)).intValue());
            }
            if (orderSet != null && orderSet.getOrderField() != null && !orderSet.getOrderField().trim().isEmpty()) {
                if (sql.toLowerCase().contains("order by")) {
                    sql = "select * from (" + sql + ") t";
                }
                sql += " ORDER BY " + orderSet.getOrderField() + (orderSet.isDescended() ? " DESC" : "");
            }
            if (paged && pageSet.getPageSize() > 0) {
                sql += " LIMIT " + pageSet.getPageSize() + " OFFSET " + (pageSet.getPageIndex() - 1) * pageSet.getPageSize();
            }
            return select(c, sql, args, max, mapper);
        });
    }

    // ---- JDBC ----

    private interface Work<R> {
        R run(Connection c) throws SQLException;
    }

    private interface RowMapper<R> {
        R map(ResultSet rs) throws SQLException;
    }

    /** Runs on the executor's open transaction connection, else on a pooled one for this call only. */
    private <R> R run(Work<R> work) throws SQLException {
        SqlExecutor executor = getCurrentExecutor();
        Connection c = executor.borrow();
        try {
            return work.run(c);
        } finally {
            executor.release(c);
        }
    }

    private static PreparedStatement prepare(Connection c, String sql, List<Object> args) throws SQLException {
        PreparedStatement ps = c.prepareStatement(sql);
        for (int i = 0; i < args.size(); i++) {
            Object v = args.get(i);
            if (v instanceof java.util.Date && !(v instanceof java.sql.Date) && !(v instanceof java.sql.Time)
                    && !(v instanceof Timestamp)) {
                v = new Timestamp(((java.util.Date) v).getTime());
            }
            ps.setObject(i + 1, v);
        }
        return ps;
    }

    private static int update(Connection c, String sql, List<Object> args) throws SQLException {
        try (PreparedStatement ps = prepare(c, sql, args)) {
            return ps.executeUpdate();
        }
    }

    private static <R> List<R> select(Connection c, String sql, List<Object> args, int max, RowMapper<R> mapper)
            throws SQLException {
        try (PreparedStatement ps = prepare(c, sql, args); ResultSet rs = ps.executeQuery()) {
            List<R> list = new ArrayList<>();
            while ((max < 0 || list.size() < max) && rs.next()) {
                list.add(mapper.map(rs));
            }
            return list;
        }
    }

    private static JSONObject toJson(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        JSONObject row = new JSONObject(true);
        for (int i = 1; i <= md.getColumnCount(); i++) {
            row.put(md.getColumnLabel(i).toLowerCase(), rs.getObject(i));
        }
        return row;
    }

    private T toEntity(ResultSet rs) throws SQLException {
        T entity;
        try {
            entity = entityClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new SQLException("Cannot create " + entityClass().getName(), e);
        }
        Map<String, java.lang.reflect.Field> fields = fields(entityClass());
        ResultSetMetaData md = rs.getMetaData();
        for (int i = 1; i <= md.getColumnCount(); i++) {
            java.lang.reflect.Field f = fields.get(md.getColumnLabel(i).toLowerCase());
            Object value = rs.getObject(i);
            if (f == null || value == null) {
                continue;
            }
            try {
                f.set(entity, convert(value, f.getType()));
            } catch (IllegalArgumentException | IllegalAccessException e) {
                // a column whose value does not fit the field is left out
            }
        }
        return entity;
    }

    /** A column value as the given field or scalar type: as it is when it fits, else as String or int. */
    private static Object convert(Object v, Class<?> type) {
        if (v == null || type.isInstance(v)) {
            return v;
        } else if (type == String.class) {
            return v.toString();
        } else if (type == Integer.class || type == int.class) {
            return v instanceof Number ? Integer.valueOf(((Number) v).intValue()) : Integer.valueOf(v.toString().trim());
        }
        return v;
    }

    // ---- entity metadata ----

    @SuppressWarnings("unchecked")
    private Class<T> entityClass() {
        if (entityClass == null) {
            entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        return entityClass;
    }

    private String table() {
        Entity entity = entityClass().getAnnotation(Entity.class);
        if (entity == null) {
            throw new IllegalStateException(entityClass().getName() + " has no @Entity");
        }
        return entity.value();
    }

    /** The table's columns, read once. */
    private Map<String, String> columns(Connection c) throws SQLException {
        String table = table();
        Map<String, String> columns = tableColumns.get(table.toLowerCase());
        if (columns == null) {
            columns = new LinkedHashMap<>();
            try (PreparedStatement ps = c.prepareStatement("select * from " + table + " limit 0");
                 ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    columns.put(md.getColumnName(i).toLowerCase(), md.getColumnName(i));
                }
            }
            tableColumns.put(table.toLowerCase(), columns);
        }
        return columns;
    }

    private static Map<String, java.lang.reflect.Field> fields(Class<?> type) {
        Map<String, java.lang.reflect.Field> fields = classFields.get(type);
        if (fields == null) {
            fields = new LinkedHashMap<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !fields.containsKey(f.getName().toLowerCase())) {
                        f.setAccessible(true);
                        fields.put(f.getName().toLowerCase(), f);
                    }
                }
            }
            classFields.put(type, fields);
        }
        return fields;
    }

    private static Object get(java.lang.reflect.Field f, Object entity) throws SQLException {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new SQLException(e);
        }
    }
}
