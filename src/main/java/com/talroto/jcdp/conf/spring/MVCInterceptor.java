/*
 * Wraps Dispatcher.service in a chain of AroundHandler beans. Each handler's before runs in list
 * order until one returns false or throws; the controller call proceeds only when every before
 * succeeded. Then after runs in reverse order, only for handlers whose before returned true. Any
 * after returning false suppresses a pending exception; otherwise that exception is rethrown.
 */
package com.talroto.jcdp.conf.spring;

import com.talroto.mvc.Controller;
import com.talroto.mvc.filter.AroundHandler;

import java.util.List;

import javax.annotation.Resource;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class MVCInterceptor
{
	@Resource
	private List<AroundHandler> aroundHandlers;

	@Pointcut("execution(* com.talroto.mvc.Dispatcher.service(com.talroto.mvc.Controller))")
	private void pointCut()
	{

	}

	@Around("pointCut() && args(controller)")
	public void processAround(ProceedingJoinPoint proceedingJoinPoint, Controller controller) throws Throwable
	{
		int executedAround = 0;
		boolean retVal = false;
		Throwable throwable = null;
		//before
		try {

			// Counts successful befores; e.g. with three handlers where the second returns false,
			// executedAround is 1, the target is skipped, and only the first handler's after runs.
			// A throwing before is not counted either.
			for(AroundHandler handler : aroundHandlers)
			{
				if(!handler.before(controller)) break;
				executedAround ++;
			}

		} catch (Exception beforeException) {
			beforeException.printStackTrace();
			throwable = beforeException;
		}

		//around the method
		if(executedAround == aroundHandlers.size())
		{
			try {
				proceedingJoinPoint.proceed();
			} catch (Throwable proceedThrowable) {
				throwable = proceedThrowable;
			}
		}

		//after
		retVal = true;
		// Walks backwards so handlers unwind in the reverse of their before order; an exception
		// from one after is printed and the remaining afters still run.
		for(int i = executedAround - 1;i >= 0;i --)
		{
			AroundHandler handler = aroundHandlers.get(i);
			try {
				if(!handler.after(controller))
				{
					retVal = false;
				}
			} catch (Exception afterException) {
				afterException.printStackTrace();
			}
		}

		// A false from any after swallows exceptions from the befores or the target call.
		if(!retVal) return;
		//追踪方法执行过程中抛出的异常
		if(throwable != null) throw throwable;
	}
}
