-- The plainest rows the jobs need.

-- 字典: 课程类型 (100), 课次状态 (101)
INSERT IGNORE INTO t_sysdict (dictid, dicttype, dictname) VALUES
(100001, 100, '一对一'), (100002, 100, '一对多'),
(101001, 101, '正常完成'), (101002, 101, '老师请假'), (101003, 101, '学生请假'), (101004, 101, '老师旷课'),
(101005, 101, '学生旷课'), (101006, 101, '特殊情况'), (101007, 101, '尚未确认');

-- 国籍
INSERT IGNORE INTO t_nation (id, name, ename) VALUES
(1, '中国', 'China'), (2, '美国', 'United States'), (3, '英国', 'United Kingdom'), (4, '加拿大', 'Canada'),
(5, '澳大利亚', 'Australia'), (6, '菲律宾', 'Philippines');

-- 国家: 老师的 country 取自国籍表的 id
INSERT IGNORE INTO t_country (id, name) VALUES
(1, '中国'), (2, '美国'), (3, '英国'), (4, '加拿大'), (5, '澳大利亚'), (6, '菲律宾');

-- 城市(区号)
INSERT IGNORE INTO t_zonecode (zonecode, name, zonename, romecode) VALUES
('010', '北京', '北京市', 'Beijing'), ('021', '上海', '上海市', 'Shanghai'), ('020', '广州', '广州市', 'Guangzhou'),
('0755', '深圳', '深圳市', 'Shenzhen');

-- 可选时区
INSERT IGNORE INTO t_d_timezone (id, name) VALUES
(1, 'Asia/Shanghai'), (2, 'America/New_York'), (3, 'America/Los_Angeles'), (4, 'Europe/London'),
(5, 'Australia/Sydney'), (6, 'Asia/Manila');

-- 自定义时区: 与北京时间相差的小时数, 夏令时 fst 月第 fstweek 个星期 fstweekday 起至 sec 月 (5 = 最后一个)
INSERT IGNORE INTO t_cust_timezone (custid, timezone, isinclude, delay, unincludedelay, fstmonth, fstweek, fstweekday, secmonth, secweek, secweekday) VALUES
(1, 'America/New_York', 1, -12, -13, 3, 2, 1, 11, 1, 1),
(2, 'America/Los_Angeles', 1, -15, -16, 3, 2, 1, 11, 1, 1),
(3, 'Europe/London', 1, -7, -8, 3, 5, 1, 10, 5, 1),
(4, 'Australia/Sydney', 1, 3, 2, 10, 1, 1, 4, 1, 1),
(5, 'Asia/Manila', 0, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL);

-- 地区: level 1 省 (fid = 国籍 id), level 2 城市 (fid = 省 id)
INSERT IGNORE INTO t_region (id, fid, name, level) VALUES
(110000, 1, '北京', 1), (310000, 1, '上海', 1), (440000, 1, '广东', 1),
(110100, 110000, '北京市', 2), (310100, 310000, '上海市', 2), (440100, 440000, '广州市', 2), (440300, 440000, '深圳市', 2);

-- banner
INSERT IGNORE INTO t_banner (id, name, img, url) VALUES
(1, '外教一对一', 'banner/one-on-one.jpg', 'http://localhost/wechat/index'),
(2, '推荐有礼', 'banner/recommend.jpg', 'http://localhost/wechat/award');

-- 默认课程顾问 (id 1): 新注册的学生都关联到他
INSERT IGNORE INTO t_consultant (consultant_id, name, e_name, email, mobile, status) VALUES
(1, 'admin', 'admin', 'consultant@mail.example', '13800000000', 1);

-- 学生端菜单 (角色 3)
INSERT IGNORE INTO t_menu (menu_id, menu_name, menu_url, parent_id) VALUES
(301, '首页', '/student/index', 0), (302, '我的课程', '/student/courseList', 0), (303, '个人资料', '/student/studentInfoPage', 0),
(304, '修改密码', '/student/toPasswordUpdate', 0), (305, '购买课程', '/student/sellCourseList', 0), (306, '我的订单', '/student/orderList', 0);
INSERT IGNORE INTO t_role_menu (role_id, menu_id) VALUES (3, 301), (3, 302), (3, 303), (3, 304), (3, 305), (3, 306);

-- 后台管理员登录: admin@mimelix.localhost / admin123 (login_pwd 为 MD5 摘要)
INSERT IGNORE INTO t_login (login_id, login_name, login_pwd, role_id, login_count, is_delete, creater) VALUES
	(1, 'admin@mimelix.localhost', MD5('admin123'), 3, 0, 0, 'system');

-- 后台管理员菜单 (角色 2)
INSERT IGNORE INTO t_menu (menu_id, menu_name, menu_url, parent_id) VALUES
(201, '首页', '/admin/index', 0), (202, '学生管理', '/admin/studentList', 0), (203, '课程管理', '/admin/coursePackageList', 0),
(204, '上课记录', '/admin/teachingRecordList', 0), (205, '老师管理', '/admin/teacherList', 0), (206, '老师工资', '/admin/wages', 205),
(207, '外教机构', '/admin/mechanismList', 205), (208, '待续费学生', '/admin/needPayStudentList', 202), (209, '广播消息', '/admin/messageList', 0),
(210, '课程顾问', '/admin/courseConsultantList', 0), (211, '订单管理', '/admin/orderList', 0);
INSERT IGNORE INTO t_role_menu (role_id, menu_id) VALUES
(2, 201), (2, 202), (2, 203), (2, 204), (2, 205), (2, 206), (2, 207), (2, 208), (2, 209), (2, 210), (2, 211);

-- 课程顾问菜单 (角色 4)
INSERT IGNORE INTO t_menu (menu_id, menu_name, menu_url, parent_id) VALUES
(401, '首页', '/consultant/index', 0), (402, '学生管理', '/consultant/studentList', 0), (403, '上课记录', '/consultant/teachingRecordList', 0),
(404, '待续费学生', '/consultant/needPayStudentList', 402), (405, '消息', '/consultant/messageList', 0);
INSERT IGNORE INTO t_role_menu (role_id, menu_id) VALUES (4, 401), (4, 402), (4, 403), (4, 404), (4, 405);

-- 老师端菜单 (菜单组 5, TRoleMenuDao.findTeacherMenuList)
INSERT IGNORE INTO t_menu (menu_id, menu_name, menu_url, parent_id) VALUES
(501, 'Home', '/teacher/index', 0), (502, 'Schedule', '/teacher/teacherSchedual', 0), (503, 'Teaching Records', '/teacher/courseTeachingList', 0),
(504, 'My Students', '/teacher/studentList', 0), (505, 'Work Time', '/teacher/workTime', 0), (506, 'Leave Request', '/teacher/multipleLeaves', 0),
(507, 'Messages', '/teacher/messageList', 0), (508, 'Personal Info', '/teacher/personalInfo', 0), (509, 'Change Password', '/teacher/toChangePasswordPage', 0);
INSERT IGNORE INTO t_role_menu (role_id, menu_id) VALUES (5, 501), (5, 502), (5, 503), (5, 504), (5, 505), (5, 506), (5, 507), (5, 508), (5, 509);

-- 售卖课程 (价格单位: 分)
INSERT IGNORE INTO t_sell_course (id, name, e_name, type, img, price, hour, present_hour, apply, des) VALUES
(1, '外教一对一 40 课时', 'One-on-One 40', '一对一', 'sellcourse/one-on-one-40.jpg', 360000, 40, 4, '5-16 岁', '北美外教一对一, 每节 25 分钟'),
(2, '外教小班 60 课时', 'Group 60', '小班', 'sellcourse/group-60.jpg', 300000, 60, 6, '5-12 岁', '北美外教 4 人小班, 每节 50 分钟');
