/*
 * Runs @Transactional methods of BaseDao targets inside transactions on the DAO's SQL executors.
 * Each executor's connection auto-commit flag tells whether an enclosing call already opened a
 * transaction on it. If none is open, this call is outermost: it enables transactions on every
 * executor, proceeds, commits all, rolls back all on an exception, and closes all. If any is open,
 * it enables, commits, rolls back and closes only the executors that were still in auto-commit,
 * leaving the open ones to the outer call.
 */
package com.talroto.jcdp.conf.spring;

import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.executer.SqlExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class TransactionInterceptor {
    private static final Log logger = LogFactory.getLog(TransactionInterceptor.class);

    @Pointcut("target(com.talroto.orm.dao.BaseDao) && @annotation(com.talroto.orm.dao.Transactional)")
    private void pointCut() {}

    @Around(value = "pointCut()")
    public Object processAround(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        Object result;
        MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
        boolean hasTransaction = false;
        List<SqlExecutor> list = new ArrayList<>();
        Object target = proceedingJoinPoint.getTarget();
        Map executors = ((BaseDao) target).getExecutors();

        // Hands the target its proxy, so calls it makes on itself still pass through this advice.
        if(target instanceof NestedBean)
        {
            ((NestedBean) target).setSelf(proceedingJoinPoint.getThis());
        }

        for (Object object : executors.values()) {
            // Auto-commit off is taken as a transaction opened by an enclosing call; e.g.
            // executors A (off) and B (on) give hasTransaction true and list [B], so only B is
            // handled here.
            if (((SqlExecutor) object).getTransaction().getConnection().getAutoCommit())
                list.add((SqlExecutor) object);
            else {

                debug("继承事务[%s][%s]", signature.toShortString(), target.getClass().getSimpleName());
                hasTransaction = true;
            }
        }

        if (!hasTransaction) {

            try {
                for (SqlExecutor executor : list) {
                    debug("开启事务[%s][%s]", signature.toShortString(), target.getClass().getSimpleName());
                    executor.enableTransaction();
                }
                result = proceedingJoinPoint.proceed();
                // In this branch every executor was added to list, so iterating all values covers
                // exactly the executors enabled above.
                for (Object object : executors.values()) {
                    debug("提交事务[%s][%s]", signature.toShortString(), target.getClass().getSimpleName());
                   ((SqlExecutor) object).commit();
                }
            } catch (Exception ex) {
                // Only an Exception triggers rollback; other Throwables skip it and go straight to
                // the finally block.
                for (Object object : executors.values()) {
                    debug("回滚事务[%s][%s]", signature.toShortString(), target.getClass().getSimpleName());
                    ((SqlExecutor) object).rollback();
                }
                throw ex;
            } finally {
                // Closing runs whether the call committed or rolled back.
                for (Object object : executors.values()) {
                    debug("关闭事务[%s][%s]", signature.toShortString(), target.getClass().getSimpleName());
                   ((SqlExecutor) object).close();
                }
            }
        }
        else{
        	for (SqlExecutor executor : list)
					{
						debug("开启子事务[%s][%s]", signature.toShortString(), target.getClass().getSimpleName());
														executor.enableTransaction();
					}
        	try {
        		result = proceedingJoinPoint.proceed();
        		for (SqlExecutor executor : list)
        			executor.commit();
        	} catch (Exception ex) {
        		for (SqlExecutor executor : list)
        			executor.rollback();
        		throw ex;
        	} finally {
        		for (SqlExecutor executor : list)
        			executor.close();
        	}
        }

        return result;
    }

    private void debug(String format, Object... args) {
        // Skips String.format entirely when debug logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug(String.format(format, args));
        }
    }

    /**
     * Implemented by DAOs that need their proxy, so self-calls still reach this interceptor.
     */
    public interface NestedBean
	{
		void setSelf(Object object);
	}
}
