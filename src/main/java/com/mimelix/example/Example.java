/*
 * Boots the application context with no web server, takes three services and a JdbcTemplate from
 * it, and runs a student's first steps through them, printing each result. Each step uses output
 * from an earlier one: the code sent in step 1 is read back from t_mobile_code, registration
 * returns the stuId that the password step uses, and login returns the loginId that the menu and
 * order steps use. The finally block closes the context even if a step throws.
 */
package com.mimelix.example;

import com.mimelix.MimelixApplication;
import com.mimelix.form.UserLoginForm;
import com.mimelix.form.student.MobileRegisterForm;
import com.mimelix.form.student.MobileRegisterSavePWDForm;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.otherbean.UserDto;
import com.mimelix.otherbean.ZTreeNode;
import com.mimelix.result.student.SellCourseListResult;
import com.mimelix.service.CommonService;
import com.mimelix.service.student.StuSellCourseService;
import com.mimelix.service.student.StuUserService;

import java.util.HashMap;
import java.util.Random;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.WebApplicationType;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 示例: 启动服务层的 Spring 上下文, 像网页层那样调用几个服务并打印结果:
 * 手机号收验证码注册, 设置密码, 登录, 查看菜单与在售课程。
 * 需要 MariaDB(scripts/start-mariadb.sh)和 stand-ins(短信网关等)在运行。
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// 没有网页层: 不启动 web 服务器
		SpringApplication application = new SpringApplication(MimelixApplication.class);
		application.setWebApplicationType(WebApplicationType.NONE);
		ConfigurableApplicationContext context = application.run(args);
		try {
			CommonService commonService = context.getBean(CommonService.class);
			StuUserService stuUserService = context.getBean(StuUserService.class);
			StuSellCourseService stuSellCourseService = context.getBean(StuSellCourseService.class);
			JdbcTemplate jdbc = context.getBean(JdbcTemplate.class);

			// An 8-digit random suffix, zero-padded, follows 139: for example, nextInt giving 4217
			// yields 13900004217. A new number per run makes it unlikely to meet one registered by
			// an earlier run, though a repeat is not ruled out.
			String mobile = "139" + String.format("%08d", new Random().nextInt(100000000));
			System.out.println("1. 发送验证码到 " + mobile + ": " + commonService.sendcode(mobile));
			// 学生从短信里读到验证码; 这里从服务存放验证码的表里取
			String code = jdbc.queryForObject("SELECT code FROM t_mobile_code WHERE mobile = ? ORDER BY id DESC LIMIT 1",
					String.class, mobile);

			MobileRegisterForm register = new MobileRegisterForm();
			register.setMobile(mobile);
			register.setCode(code);
			register.setEnglishName("Lucy");
			register.setAge(9);
			HashMap<String, String> registered = stuUserService.registerByMobile(register);
			System.out.println("2. 手机号注册: " + registered);

			MobileRegisterSavePWDForm password = new MobileRegisterSavePWDForm();
			// The registration result holds stuId as a String; Integer.valueOf throws
			// NumberFormatException if the map has no such entry.
			password.setStuId(Integer.valueOf(registered.get("stuId")));
			password.setPassword("lucy-2024");
			password.setConfirmPassword("lucy-2024");
			System.out.println("3. 设置密码: " + stuUserService.savePassword(password));

			UserLoginForm login = new UserLoginForm();
			login.setUsername(mobile);
			login.setPassword("lucy-2024");
			TLogin tLogin = stuUserService.userLogin(login);
			System.out.println("4. 登录: loginId=" + tLogin.getLoginId() + ", 登录次数=" + tLogin.getLoginCount());
			// Reusing the same form with only the password changed shows what userLogin returns
			// for a wrong password.
			login.setPassword("wrong");
			System.out.println("   错误密码登录: " + stuUserService.userLogin(login));

			System.out.print("5. 学生菜单:");
			for (ZTreeNode node : stuUserService.findStudentMenuList(tLogin.getLoginId())) {
				System.out.print(" " + node.getName());
			}
			System.out.println();

			System.out.println("6. 在售课程:");
			SellCourseListResult sellCourses = stuSellCourseService.sellCourseList();
			for (SellCourseListResult.SellCourse course : sellCourses.getSellCourseList()) {
				System.out.println("   [" + course.getId() + "] " + course.getName() + ", " + course.getPrice() / 100 + "元, "
						+ course.getHour() + "课时 + 赠送" + course.getPresentHour() + "课时");
			}

			// Ordering is skipped when nothing is on sale; otherwise the first listed course is
			// ordered for this student and login.
			if (!sellCourses.getSellCourseList().isEmpty()) {
				UserDto user = new UserDto();
				user.setLoginId(tLogin.getLoginId());
				user.setStuId(password.getStuId());
				Integer orderId = stuSellCourseService.createSellCourseOrder(sellCourses.getSellCourseList().get(0).getId(), user);
				System.out.println("7. 下单: 订单 id=" + orderId + ", 待支付订单数="
						+ stuSellCourseService.orderList(0, user).getOrderList().size());
			}
		} finally {
			// Closing the context shuts down its beans once all steps have run or one has thrown.
			context.close();
		}
	}
}
