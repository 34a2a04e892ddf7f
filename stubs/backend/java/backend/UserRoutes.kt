// Stand-in for the app's backend (the servers are outside code): handlers of the user endpoints of
// api.valrazo.ValrazoApi and api.AccountApi: sign-in/up (e-mail + password or a sign-in service id),
// profile, follows, blocks, policies, news, favourite folders, delivery address.
package backend

/**
 * Answers the app's user and account endpoints from an in-memory Store. register binds each
 * ValrazoApi or AccountApi call name to a handler. Each handler reads the caller (c.user) and the
 * body, query and path values, reads or changes rows of tables such as user, session, follow,
 * block, folder and policy_agreement, and returns an Answer, or an error Answer with a status and
 * message. Several handlers share the helpers declared inside register: the e-mail lookup that
 * skips withdrawn users, the SHA-512 and HMAC-SHA256 hex digests, myInfo, policies, folders and
 * address. So the e-mail sign-in checks its signature against the encrypted_password that sign-up
 * and password change store. facebook separately answers the Facebook SDK's login dialog and Graph
 * calls, putting tokens in the facebook_token table that later Graph calls look up and revoke.
 */
object UserRoutes {
    private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    /** A user's birth year and the age group the reads show (20s: Korean age, this year's less the birth year's plus one, in tens). */
    private fun birthYear(u: Rec, year: Int?) {
        u["birth_year"] = year
        u["age_group"] = year?.let { "${(java.time.LocalDate.now().year - it + 1) / 10 * 10}s" }
    }

    fun register(b: BackendServer) {
        val s = b.store
        fun me(c: Call) = s.byId("user", c.user)
        fun byEmail(email: String) = s.all("user").firstOrNull { it.text("email").equals(email, true) && it["withdrawn"] != true }
        fun session(u: Rec) = "token-${u["id"]}"
        // The profile's password change sends the SHA-512 hex of the current password (ChangePasswordPopup).
        fun sha512(t: String) = java.security.MessageDigest.getInstance("SHA-512").digest(t.toByteArray()).joinToString("") { "%02x".format(it) }
        // The e-mail sign-in sends no password, only the hex HMAC-SHA256 of the e-mail keyed by the password's SHA-512 hex
        // (UserRepositoryImpl.loginWithEmail); sign-up and password change store that hex as encrypted_password.
        fun hmacSha256(t: String, key: String) = javax.crypto.Mac.getInstance("HmacSHA256").run {
            init(javax.crypto.spec.SecretKeySpec(key.toByteArray(), "HmacSHA256")); doFinal(t.toByteArray()).joinToString("") { "%02x".format(it) } }
        // a sign-in service in the words the app's dialogs show, with its particle (the register_type values of auth.RegisterType)
        fun joinedBy(type: String) = when (type.lowercase()) { "email" -> "이메일로"; "naver" -> "네이버로"; "fb" -> "페이스북으로"; "googleplus" -> "구글로"; "kakao" -> "카카오로"; "apple" -> "애플로"; else -> "${type}(으)로" }
        fun signInUser(u: Rec) = u.with("session_id" to session(u), "has_baby" to if (u["has_baby"] == true) 1 else 0)

        b.on("ValrazoApi.signIn") { c ->
            val email = c.body.text("email")
            val type = c.body.text("register_type").ifEmpty { "Email" }
            val u = byEmail(email)
            fun result(status: Int, user: Rec?, message: String?) = Answer(mapOf("meta" to mapOf("code" to if (status == 0) 1000 else 1001, "message" to (message ?: "OK"), "pagination" to null),
                "data" to mapOf("user" to user?.let { signInUser(it) }, "need_update_user_profile" to (user != null && user["skin_type"] == null), "status" to status.toString(),
                    "message" to message, "register_type" to (u?.get("register_type") ?: type))))
            when {
                u == null -> result(1, null, "가입되지 않은 계정입니다")
                !u.text("register_type").equals(type, true) -> result(2, null, "${joinedBy(u.text("register_type"))} 가입한 계정입니다. ${joinedBy(u.text("register_type"))} 로그인하시겠어요?")
                type.equals("Email", true) && c.body.text("signature") != hmacSha256(email, u.text("encrypted_password").ifEmpty { sha512(u.text("password")) }) ->
                    result(3, null, "비밀번호가 맞지 않습니다")
                !type.equals("Email", true) && u.text("third_party_user_id").isNotEmpty() && c.body.text("third_party_user_id") != u.text("third_party_user_id") -> result(4, null, "다른 계정입니다")
                else -> { s.insert("session", mapOf("user_id" to u["id"], "session_id" to session(u))); result(0, u, null) }
            }
        }
        b.on("ValrazoApi.signOut") { c -> s.remove("session") { it.int("user_id") == c.user }; Answer(null) }
        b.on("ValrazoApi.signUp") { c ->
            val email = c.body.text("email")
            if (!EMAIL.matches(email)) return@on Answer.error(400, "이메일 형식이 아닙니다")
            if (byEmail(email) != null) return@on Answer.error(409, "이미 가입한 이메일입니다")
            val pw = c.body.text("encrypted_password")
            if (c.body.text("register_type").equals("Email", true) && pw.length < 6) return@on Answer.error(400, "비밀번호는 6자 이상이어야 합니다")
            // The identity verification the app passed (the verification page's request id; Int.MIN_VALUE: none): a request
            // the page recorded, one account a verification.
            val verification = c.body["user_identity_verification_request"].asInt()?.takeIf { it > 0 }?.let { id ->
                s.byId("identity_verification", id) ?: return@on Answer.error(400, "본인인증 내역을 찾을 수 없습니다") }
            if (verification?.get("user_id") != null) return@on Answer.error(409, "이미 가입에 쓴 본인인증입니다")
            val u = s.insert("user", mapOf("email" to email, "password" to pw, "encrypted_password" to pw, "register_type" to c.body.text("register_type").ifEmpty { "Email" },
                "third_party_user_id" to c.body["third_party_user_id"], "nickname" to email.substringBefore('@'), "point" to 0,
                "is_marketing_info_agreed" to c.body["is_marketing_info_agreed"], "is_event_benefit_agreed" to c.body["is_event_benefit_agreed"], "image_url" to "{server}/shop/images/user-new.png"))
            verification?.let { v -> v["user_id"] = u["id"]; v["phone"]?.let { u["phone"] = it }; v.text("birth").take(4).toIntOrNull()?.let { birthYear(u, it) } }
            Answer(mapOf("user_id" to u["id"], "user" to mapOf("name" to u["nickname"]), "session_id" to session(u)))
        }
        b.on("ValrazoApi.checkEmail") { c ->
            val email = c.q("email").orEmpty()
            when {
                !EMAIL.matches(email) -> Answer(mapOf("email" to email, "available" to false), status = 400, code = 4000, message = "이메일 형식이 아닙니다",
                    meta = mapOf("@errors" to mapOf("email" to listOf(mapOf("message" to "이메일 형식이 아닙니다")), "detail" to "invalid_email", "message" to "이메일 형식이 아닙니다")))
                byEmail(email) != null -> Answer(mapOf("email" to email, "available" to false), status = 409, code = 4090, message = "이미 가입한 이메일입니다",
                    meta = mapOf("@errors" to mapOf("email" to listOf(mapOf("message" to "이미 가입한 이메일입니다")), "register_type" to byEmail(email)?.get("register_type"),
                        "detail" to "duplicated_email", "message" to "이미 가입한 이메일입니다")))
                else -> Answer(mapOf("email" to email, "available" to true))
            }
        }
        b.on("ValrazoApi.resetPassword") { c ->
            // the app tells the refusals apart by meta.code of a 409 (LoginEmailViewModel.changeLoginEmail)
            fun refused(code: Int, detail: String) = Answer(null, status = 409, code = code, message = detail, meta = mapOf("@errors" to mapOf("detail" to detail, "message" to detail)))
            val email = c.body.text("email")
            val u = byEmail(email) ?: return@on if (s.all("user").any { it.text("email").equals(email, true) }) refused(60018, "탈퇴한 회원입니다.") else refused(60016, "가입하지 않은 계정입니다.")
            if (!u.text("register_type").equals("Email", true)) return@on refused(60017, "${joinedBy(u.text("register_type"))} 가입한 계정입니다")
            s.insert("password_reset", mapOf("user_id" to u["id"]))
            Answer(mapOf("message" to "${u.text("email")}(으)로 비밀번호 재설정 메일을 보냈습니다"))
        }
        b.on("ValrazoApi.changePassword") { c ->
            val u = me(c) ?: return@on Answer.error(401, "로그인이 필요합니다")
            val current = c.body["current_encrypted_password"].asText()
            if (current != null && current != u.text("password") && current != u.text("encrypted_password") && current != sha512(u.text("password"))) return@on Answer.error(400, "현재 비밀번호가 맞지 않습니다")
            val pw = c.body.text("encrypted_password")
            if (pw.length < 6) return@on Answer.error(400, "비밀번호는 6자 이상이어야 합니다")
            u["password"] = pw; u["encrypted_password"] = pw
            // the app counts the change done only when data is there (UserRepositoryImpl.changePassword)
            Answer(mapOf("user_id" to u["id"]))
        }
        b.on("ValrazoApi.withdraw") { c ->
            val u = me(c) ?: return@on Answer.error(401, "로그인이 필요합니다")
            u["withdrawn"] = true; u["withdraw_reason"] = c.body["reason"]
            Answer(null)
        }
        b.on("ValrazoApi.updateNickname") { c ->
            val nick = c.body.text("nickName").trim()
            val taken = s.all("user").any { it.text("nickname") == nick && it.text("id") != (c.body["userIndex"].asText() ?: c.user.toString()) }
            Answer(mapOf("available" to (nick.length in 2..12 && !taken), "description" to when {
                nick.length !in 2..12 -> "닉네임은 2~12자로 정해 주세요"
                taken -> "이미 쓰고 있는 닉네임입니다"
                else -> "쓸 수 있는 닉네임입니다"
            }))
        }
        b.on("ValrazoApi.reportSession") { c -> s.insert("session_report", LinkedHashMap(c.body).also { it["user_id"] = c.user }); Answer(null) }
        // identity verification: verified once the user passed the verification page (/shop/authentication) or signed up with its request
        b.on("ValrazoApi.getUserStatus") { c ->
            Answer(mapOf("is_verified" to (me(c) != null && s.all("identity_verification").any { it.int("user_id") == c.user })))
        }
        fun profileOptions() = s.config["profile-options"].asList().mapNotNull { it.asRec() }
        fun myInfo(u: Rec) = u.with("name" to u["nickname"], "force_logout" to (u["withdrawn"] == true),
            "profile_options" to profileOptions().filter { it.int("id") in u.ints("profile_option_ids") })
        val info = { c: Call -> me(c)?.let { Answer(myInfo(it)) } ?: Answer.error(401, "로그인이 필요합니다") }
        b.on("ValrazoApi.getMyInfo", info)
        b.on("ValrazoApi.fetchMyInfo", info)
        b.on("ValrazoApi.fetchMyPageInfo", info)
        val update = { c: Call ->
            val u = me(c)
            if (u == null) Answer.error(401, "로그인이 필요합니다") else {
                val nick = c.body["nickname"].asText()
                if (nick != null && s.all("user").any { it.text("nickname") == nick && it["id"] != u["id"] }) Answer.error(409, "이미 쓰고 있는 닉네임입니다")
                else {
                    for (k in listOf("nickname", "gender", "has_baby", "profile_option_ids")) if (c.body[k] != null || c.method == "PUT" && k != "nickname") u[k] = c.body[k]
                    if (c.body["birth_year"] != null || c.method == "PUT") birthYear(u, c.body["birth_year"].asInt())
                    // the skin type the reads derive from (tag_list, is_profile_filled, reviews): the chosen skin_type option
                    if (c.body["profile_option_ids"] != null || c.method == "PUT") u["skin_type"] = profileOptions().firstOrNull { it.text("group") == "skin_type" && it.int("id") in u.ints("profile_option_ids") }?.get("option_key")
                    Answer(myInfo(u))
                }
            }
        }
        b.on("ValrazoApi.updateMyInfo", update)
        b.on("ValrazoApi.patchUserInfo", update)
        b.on("ValrazoApi.updateUserPhoto") { c ->
            val u = me(c) ?: return@on Answer.error(401, "로그인이 필요합니다")
            u["image_url"] = "${s.baseUrl}/shop/uploads/${c.body.text("image_key")}"
            Answer(mapOf("user_image_url" to u["image_url"]))
        }
        b.on("ValrazoApi.deleteUserPhoto") { c ->
            val u = me(c) ?: return@on Answer.error(401, "로그인이 필요합니다")
            u["image_url"] = "{server}/shop/images/user-new.png"
            Answer(null)
        }
        b.on("ValrazoApi.getUserStats") { c ->
            val u = me(c) ?: return@on Answer.error(401, "로그인이 필요합니다")
            val points = s.config["review-point"].asRec()
            Answer(u.with("photo_review_point_description" to "사진 리뷰 ${points?.int("photo")}P", "shopping_review_point_description" to "구매 리뷰 ${points?.int("photo")}P",
                "followee_count" to s.all("follow").count { it.int("user_id") == c.user }, "favorite_ingredient_count" to s.all("ingredient_pref").count { it.int("user_id") == c.user },
                "scrap_beautyon_review_count" to s.all("scrap").count { it.int("user_id") == c.user }, "product_request_count" to s.all("product_registration").count { it.int("user_id") == c.user },
                // the announcement of the user's latest win, in UTC with no offset (the app appends "Z")
                "event_winning_at" to s.all("apply").filter { it.int("user_id") == c.user && it["won"] == true }.mapNotNull { s.byId("event", it["event_id"])?.text("announce_at") }
                    .maxOrNull()?.let { java.time.OffsetDateTime.parse(it).atZoneSameInstant(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME) },
                "subscribing_editor_count" to s.all("editor_subscription").count { it.int("user_id") == c.user }, "is_profile_filled" to (u["skin_type"] != null && u["birth_year"] != null)))
        }
        b.on("ValrazoApi.getUserOptions") { _ -> Answer(profileOptions()) }
        b.on("ValrazoApi.getUserInfoList") { _ ->
            Answer(profileOptions().groupBy { it.text("group") }.entries.mapIndexed { i, (g, opts) ->
                mapOf("id" to i + 1, "profile_info_key" to g, "profile_info_name" to opts.first()["group_name"], "is_multiple_select" to (g != "skin_type"), "options" to opts)
            })
        }
        b.on("ValrazoApi.getPointPreset") { c ->
            // a preset (config.json "point-presets") credits its points once a user
            val preset = s.config["point-presets"].asList().mapNotNull { it.asRec() }.firstOrNull { it.int("id") == c.pi("preset_id") }
                ?: return@on Answer.error(404, "포인트 정보를 찾을 수 없어요")
            if (s.all("point_preset_use").any { it.int("user_id") == c.user && it.int("point_preset_id") == c.pi("preset_id") }) return@on Answer.error(409, "이미 받은 포인트예요")
            s.credit(c.user, preset.int("point"), preset.text("name"))
            val rec = s.insert("point_preset_use", mapOf("user_id" to c.user, "point_preset_id" to c.pi("preset_id")))
            Answer(mapOf("saved_date" to rec["created_at"], "point_preset_id" to c.pi("preset_id"), "user_id" to c.user))
        }
        b.on("ValrazoApi.getUserById") { c ->
            val u = s.byId("user", userOf(c, "user_id")) ?: return@on Answer.error(404, "user not found")
            Answer(u.with("nickName" to u["nickname"], "followedCount" to s.computed("user", "follower_count", u), "myReviewCount" to s.computed("user", "review_count", u),
                "productRequestHistoryCount" to s.all("product_registration").count { it.int("user_id") == u.int("id") }, "scrapCount" to 0,
                "userCouponCount" to s.all("user_coupon").count { it.int("user_id") == u.int("id") }, "skinType" to u["skin_type"]))
        }
        b.on("ValrazoApi.getOtherUser") { c ->
            val u = s.byId("user", userOf(c, "user_id")) ?: return@on Answer.error(404, "user not found")
            Answer(u.with("age" to u["age_group"], "is_admin_id" to false))
        }
        b.on("ValrazoApi.getUserGroups") { c ->
            me(c) ?: return@on Answer.error(401, "로그인이 필요합니다")
            // The legacy-account step's random nickname (auth.UserGroups): one no other user has, 2..12 letters and digits.
            val taken = s.all("user").map { it.text("nickname") }.toSet()
            Answer(mapOf("nickname" to generateSequence { "valrazo" + java.util.concurrent.ThreadLocalRandom.current().nextInt(1000, 10000) }.first { it !in taken }))
        }
        b.on("ValrazoApi.getQuestionCategories") { Answer(s.config["question-categories"].asList()) }
        b.on("ValrazoApi.postQuestion") { c -> s.insert("question", LinkedHashMap(c.body).also { it["user_id"] = c.user }); Answer(null) }
        fun policies(user: Int) = s.config["optional-policies"].asList().mapNotNull { it.asRec() }.map { p ->
            p.with("is_agreed" to (s.all("policy_agreement").lastOrNull { it.int("user_id") == user && it["optional_policy_code"] == p["optional_policy_code"] }?.get("is_agreed") ?: s.byId("user", user)?.get(p.text("optional_policy_code")).asBool() ?: false))
        }
        b.on("ValrazoApi.getOptionalPolicies") { c -> Answer(policies(c.user)) }
        b.on("ValrazoApi.getOptionalPolicy") { c -> Answer(policies(c.user).firstOrNull { it["optional_policy_code"] == c.p("optional_policy_code") } ?: return@on Answer.error(404, "policy not found")) }
        b.on("ValrazoApi.updateOptionalPolicy") { c ->
            val code = c.p("optional_policy_code")
            if (policies(c.user).none { it["optional_policy_code"] == code }) return@on Answer.error(404, "policy not found")
            s.insert("policy_agreement", mapOf("user_id" to c.user, "optional_policy_code" to code, "is_agreed" to (c.body["is_agreed"].asBool() ?: false)))
            Answer(policies(c.user).first { it["optional_policy_code"] == code })
        }
        b.on("ValrazoApi.followUser") { c ->
            val id = c.body["followee_id"].asInt() ?: return@on Answer.error(400, "followee_id missing")
            s.byId("user", id) ?: return@on Answer.error(404, "user not found")
            if (id == c.user) return@on Answer.error(400, "자기 자신은 팔로우할 수 없습니다")
            if (s.all("follow").none { it.int("user_id") == c.user && it.int("followee_id") == id }) s.insert("follow", mapOf("user_id" to c.user, "followee_id" to id))
            Answer(mapOf("followee_id" to id))   // the app's UserRepositoryImpl.followUser needs a data object
        }
        b.on("ValrazoApi.unfollowUser") { c ->
            // the app sends the followed user's id (every caller of ReviewViewModel.unfollowUser), never a follow row's id
            val n = s.remove("follow") { it.int("user_id") == c.user && it.text("followee_id") == c.p("follow_id") }
            if (n == 0) Answer.error(404, "not following") else Answer(mapOf("follow_id" to c.p("follow_id")))
        }
        // the users I follow (the following list; each row's is_followed is computed)
        b.on("ValrazoApi.getFollowers") { c ->
            Answer(s.all("follow").filter { it.int("user_id") == c.user }.mapNotNull { s.byId("user", it["followee_id"]) }
                .map { it.with("user_id" to it["id"], "particular" to false) })
        }
        b.on("ValrazoApi.getFollowerCount") { c -> Answer(mapOf("count" to s.all("follow").count { it.int("followee_id") == userOf(c, "user_id") })) }
        b.on("ValrazoApi.getProductRequests") { c ->
            Answer(s.all("product_registration").filter { it.int("user_id") == c.user }.reversed().map { r ->
                mapOf("status" to (r["status"] ?: "W"), "brand" to r["brand"], "product_name" to r["name"], "encrypted_product_id" to (r["encrypted_product_id"] ?: ""),
                    "product_id" to r["product_id"], "image_url" to r["image_url"], "fail_reason" to (r["fail_reason"] ?: ""))
            })
        }
        // scraps of the signed-in user (table "scrap": user_id, target "review" | "beauty_on", target_id), newest scrap first
        fun scrapped(c: Call, target: String): List<Rec> =
            s.all("scrap").filter { it.int("user_id") == c.user && it["target"] == target }.sortedByDescending { it.int("id") }
        b.on("ValrazoApi.getMyReviews") { c ->
            val reviews = scrapped(c, "review").mapNotNull { sc -> s.byId("review", sc["target_id"]) }
            Generic.page(ReviewRoutes.visible(s, c.user, reviews).map { LinkedHashMap(it).apply { put("is_scrapped", true) } }, c)
        }
        b.on("ValrazoApi.getScrapContents") { c ->
            Answer(scrapped(c, "beauty_on").mapNotNull { sc -> s.byId("beauty_on", sc["target_id"]) }.map { b ->
                mapOf("id" to b["id"], "title" to b["title"], "image_url" to b["image_url"], "type" to (b["type"] ?: "magazine"),
                    "time" to b["created_at"], "like_count" to s.all("beauty_on_like").count { it.int("beauty_on_id") == b.int("id") },
                    "comment_count" to s.all("comment").count { it["target"] == "beauty_on" && it.int("target_id") == b.int("id") },
                    "scrap_count" to s.all("scrap").count { it["target"] == "beauty_on" && it.int("target_id") == b.int("id") },
                    "view_count" to (b["view_count"] ?: 0))
            })
        }
        b.on("ValrazoApi.getMyNews") { c ->
            val myReviews = s.all("review").filter { it.int("user_id") == c.user }.map { it.int("id") }.toSet()
            val followees = s.all("follow").filter { it.int("user_id") == c.user }.map { it.int("followee_id") }.toSet()
            val news = s.all("comment").filter { it["target"] == "review" && it.int("target_id") in myReviews && it.int("user_id") != c.user }.map { cm ->
                mapOf("type" to if (cm["reply_to"].asInt() != null) "review_reply" else "review_comment", "key_data1" to cm["id"], "key_data2" to cm["target_id"],
                    "data1" to s.byId("user", cm["user_id"])?.get("nickname"), "data2" to cm["contents"], "update_time" to cm["created_at"])
            } + s.all("review").filter { it.int("user_id") in followees }.map { r ->
                mapOf("type" to "followee_review", "key_data1" to r["id"], "key_data2" to r["product_id"], "data1" to s.byId("user", r["user_id"])?.get("nickname"),
                    "data2" to s.byId("product", r["product_id"])?.get("name"), "update_time" to r["created_at"])
            } + s.all("notice").filter { it["type"] == "faq" }.map { n -> mapOf("type" to "notice", "key_data1" to n["id"], "key_data2" to 0, "data1" to n["title"], "data2" to n["contents"], "update_time" to n["created_at"]) }
            Generic.page(news.sortedByDescending { it["update_time"].asText() }.map { LinkedHashMap(it) }, c)
        }
        b.on("ValrazoApi.blockUser") { c ->
            val user = c.pi("user_id")
            val blocked = c.body["blocked_user_id"].asInt() ?: return@on Answer.error(400, "blocked_user_id missing")
            s.byId("user", blocked) ?: return@on Answer.error(404, "user not found")
            val rec = s.all("block").firstOrNull { it.int("user_id") == user && it.int("blocked_user_id") == blocked }
                ?: s.insert("block", mapOf("user_id" to user, "blocked_user_id" to blocked))
            Answer(rec)
        }
        b.on("ValrazoApi.unblockUser") { c ->
            val rec = s.all("block").firstOrNull { it.int("user_id") == c.pi("user_id") && it.int("blocked_user_id") == c.pi("blocked_user_id") } ?: return@on Answer.error(404, "not blocked")
            s.remove("block") { it["id"] == rec["id"] }
            Answer(rec)
        }
        b.on("ValrazoApi.getBlockUsers") { c -> Answer(s.all("block").filter { it.int("user_id") == c.pi("user_id") }) }
        // ---- favourite folders ----
        fun folders(user: Int, includeDefault: Boolean): List<Rec> {
            val own = s.all("folder").filter { it.int("user_id") == user }
            val default = linkedMapOf<String, Any?>("@kind" to "folder", "id" to 0, "name" to "기본 폴더", "user_id" to user)
            return (if (includeDefault) listOf<Rec>(default) + own else own).map { f ->
                f.with("folder_name" to f["name"], "product_count" to s.all("favorite").count { it.int("user_id") == user && it.int("folder_id") == f.int("id") })
            }
        }
        // The user's favourite-ingredient folders: the default folder 0 and each folder id the user's kept ingredients
        // (ingredient_pref, not "avoid") name, with their ingredient counts.
        b.on("ValrazoApi.getNotificationSettings") { c ->
            val kept = s.all("ingredient_pref").filter { it.int("user_id") == c.user && it["type"] != "avoid" }
            val ids = ((if (c.qb("include_default") != false) listOf(0) else emptyList()) + kept.map { it.int("folder_id") }.filter { it != 0 }).distinct()
            Answer(ids.map { id -> mapOf("id" to id, "name" to if (id == 0) "기본 폴더" else "성분 폴더 $id",
                "ingredient_count" to kept.filter { it.int("folder_id") == id }.distinctBy { it.text("ingredient_id") }.size) })
        }
        b.on("ValrazoApi.getNotifications") { c -> Answer(folders(c.user, true)) }
        b.on("ValrazoApi.createFolder") { c ->
            val name = c.body.text("name").trim()
            if (name.isEmpty()) return@on Answer.error(400, "폴더 이름을 입력해 주세요")
            if (s.all("folder").any { it.int("user_id") == c.user && it["name"] == name }) return@on Answer.error(409, "같은 이름의 폴더가 있습니다")
            val f = s.insert("folder", mapOf("user_id" to c.user, "name" to name))
            Answer(folders(c.user, false).first { it["id"] == f["id"] })
        }
        b.on("ValrazoApi.renameFolder") { c ->
            val f = s.all("folder").firstOrNull { it.int("user_id") == c.user && it.text("id") == c.p("folder_id") } ?: return@on Answer.error(404, "folder not found")
            f["name"] = c.body.text("name")
            Answer(folders(c.user, false).first { it["id"] == f["id"] })
        }
        b.on("ValrazoApi.deleteFolder") { c ->
            if (s.remove("folder") { it.int("user_id") == c.user && it.text("id") == c.p("folder_id") } == 0) return@on Answer.error(404, "folder not found")
            s.table("favorite").filter { it.int("user_id") == c.user && it.text("folder_id") == c.p("folder_id") }.forEach { it["folder_id"] = 0 }
            Answer(null)
        }
        b.on("ValrazoApi.getFolderProducts") { c -> Answer(ProductRoutes.favourites(s, c.user, c.p("folder_id"))) }
        // ---- address ----
        fun address(u: Rec): Map<String, Any?> {
            val a = u["address"].asRec().orEmpty()
            return mapOf("recipientUserName" to a["name"], "recipientCellphone" to a["phone"], "recipientZipcode" to a["zip_code"],
                "recipientAddress" to a["address"], "recipientAddressDetail" to a["address_detail"])
        }
        b.on("ValrazoApi.getUserAddress") { c -> Answer(address(s.byId("user", userOf(c, "user_id")) ?: return@on Answer.error(404, "user not found"))) }
        b.on("ValrazoApi.updateAddress") { c ->
            val u = s.byId("user", userOf(c, "user_id")) ?: return@on Answer.error(404, "user not found")
            if (c.body.text("recipientAddress").isBlank()) return@on Answer.error(400, "주소를 입력해 주세요")
            u["address"] = mapOf("name" to c.body["recipientUserName"], "phone" to c.body["recipientCellphone"], "zip_code" to c.body["recipientZipcode"],
                "address" to c.body["recipientAddress"], "address_detail" to c.body["recipientAddressDetail"])
            Answer(address(u))
        }
        // ---- AccountApi ----
        b.on("AccountApi.changeLoginEmail") { c ->
            val email = c.body.text("email")
            // signed out, from the password reset (이메일 계정으로 전환): the address's social account becomes an e-mail login and gets a password mail
            val u = me(c) ?: return@on byEmail(email)?.takeIf { !it.text("register_type").equals("Email", true) }
                ?.let { it["register_type"] = "Email"; s.insert("password_reset", mapOf("user_id" to it["id"])); Answer(mapOf("email" to it.text("email"))) }
                ?: Answer.error(401, "로그인이 필요합니다")
            if (!EMAIL.matches(email)) return@on Answer.error(400, "이메일 형식이 아닙니다")
            if (byEmail(email)?.let { it["id"] != u["id"] } == true) return@on Answer.error(409, "이미 가입한 이메일입니다")
            u["email"] = email
            Answer(mapOf("email" to email))
        }
    }

    /**
     * Facebook's part the app's Facebook SDK calls (/v<version>/...). The login dialog signs an e-mail's account in (the
     * Facebook id of a user.json user who signed up with Facebook, else one made from the e-mail), records a token for it and
     * redirects to the SDK's redirect_uri with the token, the granted scopes and a signed request naming the id. Graph answers
     * that token: GET me its account's fields, DELETE me/permissions revokes it; any other path is Graph's unknown-path error.
     */
    fun facebook(s: Store, method: String, path: List<String>, query: Map<String, List<String>>): okhttp3.mockwebserver.MockResponse {
        fun q(name: String) = query[name]?.firstOrNull().orEmpty()
        fun graph(status: Int, body: Any) = okhttp3.mockwebserver.MockResponse().setResponseCode(status)
            .setHeader("Content-Type", "application/json; charset=utf-8").setBody(Json.write(body))
        fun error(code: Int, type: String, message: String) = graph(400, mapOf("error" to mapOf("message" to message, "type" to type, "code" to code)))
        fun b64(bytes: ByteArray) = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        // Facebook's real OAuth dialog shows its own login page, where the person signs in. This
        // stub takes the account from an email query parameter instead, shows no page and
        // redirects at once with a token.
        if (path == listOf("dialog", "oauth")) {
            val email = q("email")
            if (!EMAIL.matches(email)) return error(100, "OAuthException", "Invalid e-mail address")
            val id = s.all("user").firstOrNull { it.text("email").equals(email, true) && it.text("register_type") == "FB" }?.text("third_party_user_id")
                ?: (4300000000L + (email.lowercase().hashCode().toLong() and 0xffffff)).toString()
            val token = "fb-token-" + s.insert("facebook_token", mapOf("email" to email, "facebook_id" to id))["id"]
            val payload = b64(Json.write(mapOf("user_id" to id, "algorithm" to "HMAC-SHA256", "issued_at" to System.currentTimeMillis() / 1000)).toByteArray())
            // Facebook signs a signed_request with the app's secret. This stub keys the
            // HMAC-SHA256 with the client_id query value, which is the app id.
            val signature = b64(javax.crypto.Mac.getInstance("HmacSHA256").run { init(javax.crypto.spec.SecretKeySpec(q("client_id").toByteArray(), "HmacSHA256")); doFinal(payload.toByteArray()) })
            val answer = mapOf("access_token" to token, "expires_in" to "5184000", "granted_scopes" to q("scope"), "denied_scopes" to "",
                "graph_domain" to "facebook", "signed_request" to "$signature.$payload", "state" to q("state"))
            return okhttp3.mockwebserver.MockResponse().setResponseCode(302)
                .setHeader("Location", q("redirect_uri") + "#" + answer.entries.joinToString("&") { (k, v) -> k + "=" + java.net.URLEncoder.encode(v, "UTF-8") })
        }
        val token = s.all("facebook_token").firstOrNull { "fb-token-${it["id"]}" == q("access_token") && it["revoked"] != true }
        return when {
            path.firstOrNull() == "me" && token == null -> error(190, "OAuthException", "Invalid OAuth access token")
            token != null && path == listOf("me") && method == "GET" -> {
                val name = s.all("user").firstOrNull { it.text("email").equals(token.text("email"), true) }?.text("nickname") ?: token.text("email").substringBefore('@')
                val account = mapOf("id" to token["facebook_id"], "email" to token["email"], "name" to name)
                graph(200, q("fields").ifEmpty { "id,name" }.split(',').filter { it in account }.associateWith { account[it] })
            }
            token != null && path == listOf("me", "permissions") && method == "DELETE" -> { token["revoked"] = true; graph(200, mapOf("success" to true)) }
            else -> error(100, "GraphMethodException", "Unsupported ${method.lowercase()} request: /${path.joinToString("/")}")
        }
    }
}
