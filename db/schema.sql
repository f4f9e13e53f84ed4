-- JCDP tables for MariaDB 10.11 (loaded into an existing database by .ci/run).
-- Columns are the entity fields in lower case; key column id varchar(32).

-- ---------------------------------------------------------------- system
CREATE TABLE JCDP_SYS_MODULE (
  id varchar(32) NOT NULL PRIMARY KEY,
  cascade_id varchar(255),
  is_auto_expand int,
  icon_name varchar(255),
  href varchar(255),
  name varchar(255),
  hotkey varchar(255),
  parent_id varchar(255),
  vector varchar(255),
  status int,
  is_leaf int,
  parent_name varchar(255),
  sort_no int,
  moduletype int,
  actionvalue int,
  display int
);

CREATE TABLE JCDP_SYS_USER_MODULE (
  id varchar(32) NOT NULL PRIMARY KEY,
  actionop_json text,
  userid varchar(255),
  actionvalue varchar(255)
);

CREATE TABLE JCDP_SYS_USER (
  id varchar(32) NOT NULL PRIMARY KEY,
  status int,
  delete_flag int,
  usercode varchar(255),
  sex int,
  usertype int,
  username varchar(255),
  loginname varchar(255),
  password varchar(255)
);

CREATE TABLE JCDP_SYS_USER_EXT (
  id varchar(32) NOT NULL PRIMARY KEY,
  address varchar(255),
  zip varchar(255),
  remark varchar(255),
  email varchar(255),
  mobile varchar(255),
  phone varchar(255),
  birthday varchar(255),
  avatars varchar(255),
  userimg varchar(255)
);

CREATE TABLE JCDP_SYS_ORG (
  id varchar(32) NOT NULL PRIMARY KEY,
  cascade_id varchar(255),
  is_auto_expand int,
  icon_name varchar(255),
  name varchar(255),
  hotkey varchar(255),
  parent_id varchar(255),
  vector varchar(255),
  status int,
  code varchar(255),
  is_leaf int,
  parent_name varchar(255),
  sort_no int,
  orgtype int
);

CREATE TABLE JCDP_SYS_USER_ORG (
  id varchar(32) NOT NULL PRIMARY KEY,
  orgid varchar(255),
  is_default_org int,
  userid varchar(255)
);

CREATE TABLE JCDP_SYS_ROLE (
  id varchar(32) NOT NULL PRIMARY KEY,
  roletype int,
  reamrk varchar(255),
  creater_id varchar(255),
  status int,
  creater_orgid varchar(255),
  creater_org_cascadeid varchar(255),
  creater_time datetime,
  name varchar(255)
);

CREATE TABLE JCDP_SYS_ROLE_MODULE (
  id varchar(32) NOT NULL PRIMARY KEY,
  actionop_json text,
  roleid varchar(255),
  actionvalue varchar(255)
);

CREATE TABLE JCDP_SYS_USER_ROLE (
  id varchar(32) NOT NULL PRIMARY KEY,
  roleid varchar(255),
  userid varchar(255),
  roletype int
);

CREATE TABLE JCDP_SYS_LOG (
  id varchar(32) NOT NULL PRIMARY KEY,
  spendtime decimal(18,3),
  actionurl varchar(255),
  action varchar(255),
  username varchar(255),
  createtime datetime,
  loginname varchar(255),
  remark text,
  sessionid varchar(255),
  userid varchar(255)
);

CREATE TABLE JCDP_SYS_SESSION (
  id varchar(32) NOT NULL PRIMARY KEY,
  owner varchar(255),
  sessionid varchar(255),
  username varchar(255),
  ipaddress varchar(255),
  sessionstate int,
  clienttype text,
  createtime datetime,
  loginname varchar(255),
  invalidtime datetime,
  userid varchar(255)
);

CREATE TABLE JCDP_SYS_FEEDBACK (
  id varchar(32) NOT NULL PRIMARY KEY,
  title varchar(255),
  content text,
  sessionid varchar(255),
  userid varchar(255),
  usercode varchar(255),
  username varchar(255),
  deviceinfo text,
  imgs text,
  addtime datetime
);

CREATE TABLE JCDP_SYS_DICT (
  id varchar(32) NOT NULL PRIMARY KEY,
  keykey varchar(255),
  name varchar(255),
  category varchar(255)
);

CREATE TABLE JCDP_SYS_DICT_ITEM (
  id varchar(32) NOT NULL PRIMARY KEY,
  dictid varchar(255),
  name varchar(255),
  value varchar(255),
  status int
);

CREATE TABLE JCDP_SYS_CATEGORY (
  id varchar(32) NOT NULL PRIMARY KEY,
  pid varchar(255),
  code varchar(255),
  seq int,
  categorytype int,
  iconname varchar(255),
  name varchar(255)
);

CREATE TABLE JCDP_SYS_PARAMETER (
  id varchar(32) NOT NULL PRIMARY KEY,
  keykey varchar(255),
  value varchar(255),
  name varchar(255),
  category varchar(255)
);

-- ---------------------------------------------------------------- messages and tasks
CREATE TABLE JCDP_MSG_CONTENT (
  id varchar(32) NOT NULL PRIMARY KEY,
  msgtitle varchar(255),
  msgcontent text,
  sendtime datetime,
  senderid varchar(255),
  sendercode varchar(255),
  msgtype int
);

CREATE TABLE JCDP_MSG_RECEIVERS (
  id varchar(32) NOT NULL PRIMARY KEY,
  receiverid varchar(255),
  receivercode varchar(255),
  msgstatus int,
  msgid varchar(255),
  readtime datetime
);

CREATE TABLE JCDP_TASK_LIST (
  id varchar(32) NOT NULL PRIMARY KEY,
  applyerid varchar(255),
  applyercode varchar(255),
  applytime datetime,
  finishtime datetime,
  applytitle varchar(255),
  applylink varchar(255),
  isfinish int,
  taskstatus varchar(255)
);

CREATE TABLE JCDP_TASK_OPERLIST (
  id varchar(32) NOT NULL PRIMARY KEY,
  taskid varchar(255),
  taskuserid varchar(255),
  taskusercode varchar(255),
  taskstatus varchar(255),
  isfinish int,
  finishtime datetime
);

-- ---------------------------------------------------------------- chat
CREATE TABLE JCDP_CHAT_USERSTATUS (
  id varchar(32) NOT NULL PRIMARY KEY,
  userid varchar(255),
  userstatus int,
  usercode varchar(255),
  lastlogtime datetime,
  logincount int,
  heartbeat datetime
);

CREATE TABLE JCDP_CHAT_APPS (
  id varchar(32) NOT NULL PRIMARY KEY,
  appname varchar(255),
  appcategory varchar(255),
  introduction text,
  appurl varchar(255),
  appimage varchar(255),
  loginurl varchar(255),
  clientwebbrowser int,
  winwidth int,
  winheight int,
  ordervalue int,
  createtime datetime,
  shortcut int,
  appid varchar(255),
  fullscreen int,
  elementloginname varchar(255),
  elementloginpwd varchar(255),
  elementloginbutton varchar(255),
  owntype int,
  createuser varchar(255),
  loginelementtype int,
  loginpagescript text,
  mainpagescript text,
  mianpageparams text,
  appenabled int
);

CREATE TABLE JCDP_CHAT_FRIENDS (
  id varchar(32) NOT NULL PRIMARY KEY,
  userid varchar(255),
  friendid varchar(255),
  catename varchar(255),
  remark varchar(255)
);

CREATE TABLE JCDP_CHAT_FRIENDS_APPLY (
  id varchar(32) NOT NULL PRIMARY KEY,
  applyerid varchar(255),
  receiverid varchar(255),
  remark varchar(255),
  isagree int,
  applytime datetime,
  agreetime datetime
);

CREATE TABLE JCDP_CHAT_GROUPS (
  id varchar(32) NOT NULL PRIMARY KEY,
  groupname varchar(255),
  introduction text,
  notice text,
  joinsetting int,
  groupimg varchar(255),
  createtime datetime,
  creatorid varchar(255),
  ownerid varchar(255),
  ownername varchar(255)
);

CREATE TABLE JCDP_CHAT_GROUPMEMBERS (
  id varchar(32) NOT NULL PRIMARY KEY,
  groupid varchar(255),
  ismanager int,
  msghintsetting int,
  userid varchar(255),
  jointime datetime
);

CREATE TABLE JCDP_CHAT_VERSION (
  id varchar(32) NOT NULL PRIMARY KEY,
  versionnumber varchar(255),
  fileurl varchar(255),
  islastversion int,
  isupdatepkg int,
  pkgtype int,
  name varchar(255),
  remark varchar(255),
  publishdate datetime
);

-- ---------------------------------------------------------------- seed
-- The top organisation (a unit), the administrator admin / admin123 (password = MD5 hex).
INSERT INTO JCDP_SYS_ORG (id, cascade_id, is_auto_expand, name, parent_id, status, code, is_leaf, sort_no, orgtype)
VALUES ('00000000000000000000000000000001', '|root|00000000000000000000000000000001|', 1, 'JCDP', 'root', 1, '001', 1, 1, 2);

INSERT INTO JCDP_SYS_USER (id, status, delete_flag, usercode, usertype, username, loginname, password)
VALUES ('00000000000000000000000000000002', 1, 0, 'admin', 2, 'Administrator', 'admin', '0192023a7bbd73250516f069df18b500');

INSERT INTO JCDP_SYS_USER_EXT (id) VALUES ('00000000000000000000000000000002');

INSERT INTO JCDP_SYS_USER_ORG (id, orgid, is_default_org, userid)
VALUES ('00000000000000000000000000000003', '00000000000000000000000000000001', 1, '00000000000000000000000000000002');
