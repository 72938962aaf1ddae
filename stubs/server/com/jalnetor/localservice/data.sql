-- Data of the local replacement for the social network's service: its tables (named and shaped as the FQL tables that the app queries) and the people, friendships, threads, albums, events, groups, docs, notes and posts it starts with.
-- Loaded into the embedded database at every start. @now is the start time in seconds since the epoch, {cdn} the address of the served pictures.
-- Sign-in: alice@example.com / alice-pass, bob@example.com / bob-pass, carol@example.com / carol-pass, dave@example.com / dave-pass.

CREATE SEQUENCE ids START WITH 100000;

CREATE TABLE user(uid BIGINT PRIMARY KEY, name VARCHAR NOT NULL, first_name VARCHAR, last_name VARCHAR, username VARCHAR,
	gender VARCHAR, birthday VARCHAR, locale VARCHAR, pic VARCHAR, profile VARCHAR, updated_time BIGINT);
CREATE TABLE account(uid BIGINT PRIMARY KEY, email VARCHAR NOT NULL UNIQUE, password VARCHAR NOT NULL);
CREATE TABLE token(token VARCHAR PRIMARY KEY, uid BIGINT NOT NULL, created BIGINT NOT NULL, valid BOOLEAN DEFAULT TRUE NOT NULL);
CREATE TABLE web_session(xs VARCHAR PRIMARY KEY, uid BIGINT NOT NULL, fb_dtsg VARCHAR NOT NULL);
CREATE TABLE friend(uid1 BIGINT, uid2 BIGINT, PRIMARY KEY(uid1, uid2));

CREATE TABLE page(page_id BIGINT PRIMARY KEY, name VARCHAR NOT NULL, type VARCHAR, pic VARCHAR, latitude DOUBLE, longitude DOUBLE);
CREATE VIEW place AS SELECT page_id, name, latitude, longitude FROM page WHERE latitude IS NOT NULL;

CREATE TABLE likes(object_id VARCHAR, user_id BIGINT, PRIMARY KEY(object_id, user_id));
CREATE TABLE comment(id VARCHAR PRIMARY KEY, object_id VARCHAR NOT NULL, post_id VARCHAR GENERATED ALWAYS AS (object_id),
	fromid BIGINT NOT NULL, text VARCHAR, time BIGINT NOT NULL);

-- Photos waiting for the owner's approval (pending) are seen by the owner alone.
-- A text that is not set reads as empty, as the service gives it.
CREATE TABLE album_data(object_id BIGINT PRIMARY KEY, owner BIGINT NOT NULL, name VARCHAR, description VARCHAR, location VARCHAR,
	privacy VARCHAR DEFAULT 'friends', type VARCHAR DEFAULT 'normal', created BIGINT, modified BIGINT);
CREATE TABLE photo_data(object_id BIGINT PRIMARY KEY, album_object_id BIGINT NOT NULL, owner BIGINT NOT NULL, caption VARCHAR,
	src VARCHAR, width INT, height INT, place_id BIGINT, pending BOOLEAN DEFAULT FALSE NOT NULL, created BIGINT, modified BIGINT);
-- IMAGES: the sizes a photo is offered in, largest first (Pictures.images).
CREATE ALIAS IMAGES FOR "com.jalnetor.localservice.Pictures.images";
CREATE TABLE photo_tag(object_id BIGINT, subject BIGINT, text VARCHAR, xcoord DOUBLE, ycoord DOUBLE, created BIGINT);
CREATE VIEW album AS SELECT a.object_id, a.owner, a.name, COALESCE(a.description, '') AS description,
	COALESCE(a.location, '') AS location, a.privacy, a.type, a.created, a.modified,
	(SELECT MIN(p.object_id) FROM photo_data p WHERE p.album_object_id = a.object_id AND p.pending = FALSE) AS cover_object_id,
	(SELECT COUNT(*) FROM photo_data p WHERE p.album_object_id = a.object_id AND (p.pending = FALSE OR p.owner = @me)) AS size
	FROM album_data a;
CREATE VIEW photo AS SELECT p.object_id, p.album_object_id, p.owner, COALESCE(p.caption, '') AS caption, p.src, p.src AS src_big, p.place_id, p.created, p.modified,
	IMAGES(p.src, p.width, p.height) FORMAT JSON AS images,
	JSON_OBJECT('like_count': (SELECT COUNT(*) FROM likes l WHERE l.object_id = CAST(p.object_id AS VARCHAR)),
		'user_likes': EXISTS(SELECT 1 FROM likes l WHERE l.object_id = CAST(p.object_id AS VARCHAR) AND l.user_id = @me),
		'can_like': TRUE) AS like_info,
	JSON_OBJECT('comment_count': (SELECT COUNT(*) FROM comment c WHERE c.object_id = CAST(p.object_id AS VARCHAR)),
		'can_comment': TRUE) AS comment_info
	FROM photo_data p WHERE p.pending = FALSE OR p.owner = @me;

-- Times in seconds; the event table gives start and end as text with their zone, as the service does.
CREATE TABLE event_data(eid BIGINT PRIMARY KEY, name VARCHAR NOT NULL, host VARCHAR, description VARCHAR, start_time BIGINT NOT NULL,
	end_time BIGINT, creator BIGINT NOT NULL, location VARCHAR, privacy VARCHAR DEFAULT 'OPEN', can_invite_friends BOOLEAN DEFAULT TRUE,
	update_time BIGINT);
CREATE TABLE event_invite(eid BIGINT, uid BIGINT, rsvp_status VARCHAR DEFAULT 'not_replied' NOT NULL, PRIMARY KEY(eid, uid));
CREATE VIEW event AS SELECT e.eid, e.name, e.host, e.description,
	FORMATDATETIME(DATEADD(SECOND, e.start_time, TIMESTAMP WITH TIME ZONE '1970-01-01 00:00:00+00'), 'yyyy-MM-dd''T''HH:mm:ssxx') AS start_time,
	FORMATDATETIME(DATEADD(SECOND, e.end_time, TIMESTAMP WITH TIME ZONE '1970-01-01 00:00:00+00'), 'yyyy-MM-dd''T''HH:mm:ssxx') AS end_time,
	e.creator, e.location, e.privacy, e.can_invite_friends, e.update_time,
	(SELECT COUNT(*) FROM event_invite m WHERE m.eid = e.eid AND m.rsvp_status = 'attending') AS attending_count,
	(SELECT COUNT(*) FROM event_invite m WHERE m.eid = e.eid AND m.rsvp_status = 'unsure') AS unsure_count,
	(SELECT COUNT(*) FROM event_invite m WHERE m.eid = e.eid AND m.rsvp_status = 'declined') AS declined_count,
	(SELECT COUNT(*) FROM event_invite m WHERE m.eid = e.eid AND m.rsvp_status = 'not_replied') AS not_replied_count
	FROM event_data e;
CREATE VIEW event_member AS SELECT m.eid, m.uid, m.rsvp_status, e.start_time FROM event_invite m JOIN event_data e ON e.eid = m.eid;

-- A thread and its messages are seen by its members; unread, unseen and folder are each member's own.
-- object_id: the conversation that people answer (the thread's own id); 0 for updates, which take no reply.
CREATE TABLE thread_data(thread_id VARCHAR PRIMARY KEY, subject VARCHAR, object_id BIGINT DEFAULT 0);
CREATE TABLE thread_member(thread_id VARCHAR, uid BIGINT, unread INT DEFAULT 0, unseen INT DEFAULT 0, folder_id INT DEFAULT 0,
	PRIMARY KEY(thread_id, uid));
CREATE TABLE message_data(message_id VARCHAR PRIMARY KEY, thread_id VARCHAR NOT NULL, author_id BIGINT NOT NULL, body VARCHAR,
	created_time BIGINT NOT NULL);
CREATE VIEW thread AS SELECT t.thread_id, t.subject, t.object_id, m.folder_id, m.unread, m.unseen, m.uid AS viewer_id,
	(SELECT JSON_ARRAYAGG(r.uid ORDER BY r.uid) FROM thread_member r WHERE r.thread_id = t.thread_id) AS recipients,
	(SELECT x.body FROM message_data x WHERE x.thread_id = t.thread_id ORDER BY x.created_time DESC, x.message_id DESC LIMIT 1) AS snippet,
	(SELECT x.author_id FROM message_data x WHERE x.thread_id = t.thread_id ORDER BY x.created_time DESC, x.message_id DESC LIMIT 1) AS snippet_author,
	(SELECT MAX(x.created_time) FROM message_data x WHERE x.thread_id = t.thread_id) AS updated_time,
	(SELECT COUNT(*) FROM message_data x WHERE x.thread_id = t.thread_id) AS message_count
	FROM thread_data t JOIN thread_member m ON m.thread_id = t.thread_id WHERE m.uid = @me;
CREATE VIEW message AS SELECT x.message_id, x.thread_id, x.author_id, x.body, x.created_time FROM message_data x
	WHERE x.thread_id IN (SELECT thread_id FROM thread_member WHERE uid = @me);

-- Posts: source_id is the wall (a user, a group or an event), actor_id the author. A note's story links to the note under www.facebook.com/notes/, where the app
-- tells notes from other links.
CREATE TABLE stream(post_id VARCHAR PRIMARY KEY, source_id BIGINT NOT NULL, actor_id BIGINT NOT NULL, message VARCHAR, story VARCHAR,
	type VARCHAR DEFAULT 'status', link VARCHAR, name VARCHAR, caption VARCHAR, description VARCHAR, picture VARCHAR, object_id VARCHAR,
	created_time BIGINT NOT NULL, updated_time BIGINT NOT NULL);
CREATE TABLE groups(gid BIGINT PRIMARY KEY, name VARCHAR NOT NULL, description VARCHAR, creator BIGINT, privacy VARCHAR DEFAULT 'CLOSED',
	icon VARCHAR, update_time BIGINT);
-- positions: the member's roles in the group, a JSON array of OWNER, ADMIN and OFFICER.
CREATE TABLE group_member(gid BIGINT, uid BIGINT, administrator BOOLEAN DEFAULT FALSE, positions JSON DEFAULT JSON '[]', PRIMARY KEY(gid, uid));
CREATE TABLE doc(doc_id BIGINT PRIMARY KEY, gid BIGINT NOT NULL, from_id BIGINT NOT NULL, subject VARCHAR, message VARCHAR,
	revision INT DEFAULT 1, created_time BIGINT, updated_time BIGINT);
CREATE TABLE note(note_id BIGINT PRIMARY KEY, uid BIGINT NOT NULL, title VARCHAR, content VARCHAR, created_time BIGINT, updated_time BIGINT);
-- Uploaded pictures, served under {cdn}u/.
CREATE TABLE upload(path VARCHAR PRIMARY KEY, content_type VARCHAR, data VARBINARY);

INSERT INTO user VALUES
	(1001, 'Alice Adams', 'Alice', 'Adams', 'alice.adams', 'female', '04/12/1985', 'en_US', '{cdn}p/c0392b_100x100.png',
		'{"location":{"id":"2001","name":"Harbor Town"},"work":[{"employer":{"id":"2003","name":"Northwind Books"},"start_date":"2009-03"}],"education":[{"school":{"id":"2004","name":"Lakeside College"},"type":"College"}],"relationship_status":"Single","interested_in":["male"]}',
		@now - 86400),
	(1002, 'Bob Brown', 'Bob', 'Brown', 'bob.brown', 'male', '09/30/1983', 'en_US', '{cdn}p/2980b9_100x100.png',
		'{"location":{"id":"2001","name":"Harbor Town"},"work":[{"employer":{"id":"2005","name":"Harbor Shipyard"}}]}', @now - 86400 * 2),
	(1003, 'Carol Clark', 'Carol', 'Clark', 'carol.clark', 'female', '01/05/1990', 'en_US', '{cdn}p/27ae60_100x100.png', '{}', @now - 86400 * 3),
	(1004, 'Dave Dunn', 'Dave', 'Dunn', 'dave.dunn', 'male', '07/21/1979', 'en_US', '{cdn}p/8e44ad_100x100.png', '{}', @now - 86400 * 4),
	(1005, 'Erin Evans', 'Erin', 'Evans', 'erin.evans', 'female', '11/11/1988', 'en_US', '{cdn}p/d35400_100x100.png', '{}', @now - 86400 * 5);
INSERT INTO account VALUES (1001, 'alice@example.com', 'alice-pass'), (1002, 'bob@example.com', 'bob-pass'),
	(1003, 'carol@example.com', 'carol-pass'), (1004, 'dave@example.com', 'dave-pass'), (1005, 'erin@example.com', 'erin-pass');
INSERT INTO friend VALUES (1001, 1002), (1002, 1001), (1001, 1003), (1003, 1001), (1001, 1004), (1004, 1001),
	(1002, 1003), (1003, 1002), (1002, 1005), (1005, 1002);

INSERT INTO page VALUES (2001, 'Harbor Cafe', 'RESTAURANT/CAFE', '{cdn}p/16a085_100x100.png', 44.4268, 26.1025),
	(2002, 'City Museum', 'MUSEUM/ART GALLERY', '{cdn}p/7f8c8d_100x100.png', 44.4396, 26.0963);

INSERT INTO album_data VALUES
	(3001, 1001, 'Summer trip', 'Two weeks at the coast', 'Harbor Town', 'friends', 'normal', @now - 86400 * 30, @now - 86400 * 29),
	(3002, 1002, 'Birthday', 'Thirty and counting', NULL, 'friends', 'normal', @now - 86400 * 20, @now - 86400 * 20),
	(3003, 1003, 'Profile Pictures', NULL, NULL, 'everyone', 'profile', @now - 86400 * 60, @now - 86400 * 10);
INSERT INTO photo_data VALUES
	(3101, 3001, 1001, 'Sunset over the pier', '{cdn}p/e67e22_480x360.png', 480, 360, 2001, FALSE, @now - 86400 * 30, @now - 86400 * 30),
	(3102, 3001, 1001, 'The lighthouse', '{cdn}p/f1c40f_360x480.png', 360, 480, NULL, FALSE, @now - 86400 * 29, @now - 86400 * 29),
	(3201, 3002, 1002, 'The cake', '{cdn}p/e74c3c_480x360.png', 480, 360, NULL, FALSE, @now - 86400 * 20, @now - 86400 * 20),
	(3202, 3002, 1002, NULL, '{cdn}p/9b59b6_480x360.png', 480, 360, NULL, FALSE, @now - 86400 * 20, @now - 86400 * 20),
	(3301, 3003, 1003, NULL, '{cdn}p/27ae60_360x360.png', 360, 360, NULL, FALSE, @now - 86400 * 10, @now - 86400 * 10);
INSERT INTO photo_tag VALUES (3101, 1002, 'Bob Brown', 40.0, 55.5, @now - 86400 * 30);
INSERT INTO likes VALUES ('3101', 1002), ('3201', 1001), ('1002_4005', 1001), ('1001_4002', 1003), ('6101', 1003);
INSERT INTO comment(id, object_id, fromid, text, time) VALUES
	('1001_3101_1', '3101', 1002, 'Great view!', @now - 86400 * 28),
	('1001_4001_1', '1001_4001', 1003, 'Welcome back!', @now - 3600 * 5),
	('1002_4003_1', '1002_4003', 1001, 'Count me in', @now - 3600 * 2),
	('6001_6101_1', '6101', 1002, 'Added the ridge trail', @now - 86400);

INSERT INTO event_data VALUES
	(5001, 'Board game night', 'Alice Adams', 'Bring snacks and your favourite game', @now + 86400 * 3, @now + 86400 * 3 + 3600 * 4,
		1001, 'Harbor Cafe', 'FRIENDS', TRUE, @now - 86400),
	(5002, 'Museum visit', 'Bob Brown', 'The new exhibition opens', @now - 86400 * 10, @now - 86400 * 10 + 3600 * 3,
		1002, 'City Museum', 'OPEN', TRUE, @now - 86400 * 12);
INSERT INTO event_invite VALUES (5001, 1001, 'attending'), (5001, 1002, 'unsure'), (5001, 1003, 'not_replied'),
	(5002, 1002, 'attending'), (5002, 1001, 'attending'), (5002, 1004, 'declined');

INSERT INTO thread_data VALUES ('8001', NULL, 8001), ('8002', 'Hiking on Saturday', 8002);
INSERT INTO thread_member VALUES ('8001', 1001, 1, 1, 0), ('8001', 1002, 0, 0, 0),
	('8002', 1001, 0, 0, 0), ('8002', 1002, 0, 0, 0), ('8002', 1003, 0, 0, 0);
INSERT INTO message_data VALUES
	('8001_1', '8001', 1001, 'Are you coming on Friday?', @now - 3600 * 6),
	('8001_2', '8001', 1002, 'Yes, I will bring the cards', @now - 3600 * 5),
	('8001_3', '8001', 1002, 'See you there', @now - 3600 * 4),
	('8002_1', '8002', 1003, 'Who is in for the ridge trail?', @now - 86400 * 2),
	('8002_2', '8002', 1001, 'Me! Leaving at eight', @now - 86400 * 2 + 600);

INSERT INTO groups VALUES (6001, 'Hiking club', 'Weekend walks around the bay', 1002, 'CLOSED', '{cdn}p/1abc9c_16x16.png', @now - 86400),
	(6002, 'Book swap', 'Novels to pass on', 1003, 'OPEN', NULL, @now - 86400 * 9);
INSERT INTO group_member VALUES (6001, 1002, TRUE, JSON '["OWNER","ADMIN"]'), (6001, 1001, FALSE, JSON '["OFFICER"]'),
	(6001, 1003, FALSE, JSON '[]'), (6002, 1003, TRUE, JSON '["OWNER"]'), (6002, 1001, FALSE, JSON '[]');
INSERT INTO doc VALUES (6101, 6001, 1002, 'Trail list', 'Coast path, ridge trail, lake loop', 2, @now - 86400 * 7, @now - 86400 * 3),
	(6102, 6001, 1003, 'Gear checklist', 'Boots, water, map, rain jacket', 1, @now - 86400 * 5, @now - 86400 * 5);
INSERT INTO note VALUES (7001, 1001, 'Reading list', 'Three novels and a cookbook for the summer', @now - 86400 * 15, @now - 86400 * 14),
	(7002, 1002, 'Recipes', 'Grandma''s apple pie', @now - 86400 * 8, @now - 86400 * 8);

INSERT INTO stream VALUES
	('1001_4001', 1001, 1001, 'Back from the coast, photos are up', NULL, 'status', NULL, NULL, NULL, NULL, NULL, NULL, @now - 3600 * 8, @now - 3600 * 5),
	('1001_4002', 1001, 1002, 'Happy to have you back!', NULL, 'status', NULL, NULL, NULL, NULL, NULL, NULL, @now - 3600 * 7, @now - 3600 * 7),
	('1002_4003', 1002, 1002, 'Board games at the cafe this week?', NULL, 'status', NULL, NULL, NULL, NULL, NULL, NULL, @now - 3600 * 3, @now - 3600 * 2),
	('1003_4004', 1003, 1003, 'This trail guide is great', NULL, 'link', 'http://example.com/trails', 'Trails of the bay', 'example.com',
		'Twenty walks around the bay', NULL, NULL, @now - 86400, @now - 86400),
	('1002_4005', 1002, 1002, 'The cake!', 'Bob Brown added a new photo.', 'photo', 'http://www.facebook.com/photo.php?fbid=3201', NULL, NULL,
		NULL, '{cdn}p/e74c3c_480x360.png', '3201',
		@now - 86400 * 20, @now - 86400 * 20),
	('5002_4201', 5002, 1002, 'Tickets are at the door, see you at ten', NULL, 'status', NULL, NULL, NULL, NULL, NULL, NULL,
		@now - 86400 * 11, @now - 86400 * 11),
	('5001_4202', 5001, 1002, 'I will bring Carcassonne', NULL, 'status', NULL, NULL, NULL, NULL, NULL, NULL, @now - 3600 * 20, @now - 3600 * 20),
	('6001_4101', 6001, 1003, 'Saturday: ridge trail, meet at the car park at eight', NULL, 'status', NULL, NULL, NULL, NULL, NULL, NULL,
		@now - 86400 * 2, @now - 86400 * 2),
	('1002_7002', 1002, 1002, NULL, 'Bob Brown wrote a note.', 'link', 'http://www.facebook.com/notes/bob.brown/recipes/7002', 'Recipes',
		NULL, 'Grandma''s apple pie', NULL, '7002', @now - 86400 * 8, @now - 86400 * 8);
